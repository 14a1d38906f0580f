package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import org.joml.Vector3f;

/**
 * Rider position offsets, one for when the mount stands still and one for when it moves.
 */
public class RidingOffsets {
	public Vector3f standing;
	public Vector3f moving;

	public RidingOffsets() {
	}

	public RidingOffsets(Vector3f standing, Vector3f moving) {
		this.standing = standing;
		this.moving = moving;
	}

	/**
	 * Two null offsets compare equal, but a null offset never equals a non-null one.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) { // First if is if both the locations are same
			return true;
		}
		if (!(o instanceof RidingOffsets)) { // Second if is if the object is a different type
			return false;
		}

		RidingOffsets other = (RidingOffsets) o;

		// Third if is if the values are the same

		if (other.standing != null && standing != null) {
			if (!other.standing.equals(standing)) {
				return false;
			}
		}

		if (other.moving != null && moving != null) {
			if (!other.moving.equals(moving)) {
				return false;
			}
		}

		// The value checks above skip pairs where either side is null, so a null on only one side
		// is caught here.
		if ((other.standing == null && standing != null)
				|| (other.standing != null && standing == null)) {
			return false;
		}

		if ((other.moving == null && moving != null)
				|| (other.moving != null && moving == null)) {
			return false;
		}

		return true;
	}

	/**
	 * The doubles are narrowed to float, and the vector is replaced rather than changed in place.
	 */
	public void setStandingOffsets(double x, double y, double z) {
		this.standing = new Vector3f((float) x, (float) y, (float) z);
	}

	public void setMovingOffsets(double x, double y, double z) {
		this.moving = new Vector3f((float) x, (float) y, (float) z);
	}
}
