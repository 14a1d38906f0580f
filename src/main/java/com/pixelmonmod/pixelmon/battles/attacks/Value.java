package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * One number or text given to an effect in older move data ("Value..." constructors).
 */
public class Value {
    /**
     * -1 and "" remain in the field the constructor did not set; type says which of the two fields
     * is meaningful.
     */
    public int value = -1;
    public String stringValue = "";
    public ValueType type = ValueType.WholeNumber;

    public Value(int value) {
        this.value = value;
        this.type = ValueType.WholeNumber;
    }

    public Value(String value) {
        this.stringValue = value;
        this.type = ValueType.String;
    }

    @Override
    public String toString() {
        return this.type == ValueType.String ? this.stringValue : String.valueOf(this.value);
    }

    public enum ValueType {
        WholeNumber,
        String
    }
}
