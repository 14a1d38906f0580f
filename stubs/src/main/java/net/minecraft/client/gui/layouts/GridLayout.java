// Stand-in for Minecraft's client GridLayout: working (children in rows and columns; arranging sizes the columns and rows to their widest and tallest child).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class GridLayout extends AbstractLayout {
    private final List<LayoutElement> children = new ArrayList<>();
    private final List<CellInhabitant> cellInhabitants = new ArrayList<>();
    private final LayoutSettings defaultCellSettings = LayoutSettings.m_264305_();
    private int rowSpacing;
    private int columnSpacing;

    public GridLayout() {
        this(0, 0);
    }

    public GridLayout(int x, int y) {
        super(x, y, 0, 0);
    }

    @Override
    public void m_264036_() {
        super.m_264036_();
        int maxRow = 0;
        int maxColumn = 0;
        for (CellInhabitant cell : this.cellInhabitants) {
            maxRow = Math.max(cell.lastOccupiedRow(), maxRow);
            maxColumn = Math.max(cell.lastOccupiedColumn(), maxColumn);
        }
        int[] columnWidths = new int[maxColumn + 1];
        int[] rowHeights = new int[maxRow + 1];
        for (CellInhabitant cell : this.cellInhabitants) {
            int width = cell.width() - (cell.occupiedColumns - 1) * this.columnSpacing;
            // Integer division drops the remainder: a 21-pixel span over 2 columns asks 10 of
            // each, so it can end up a pixel short, unlike Minecraft, which shares the remainder
            // out so the parts add up.
            int perColumn = width / cell.occupiedColumns;
            for (int c = cell.column; c <= cell.lastOccupiedColumn(); c++) {
                columnWidths[c] = Math.max(columnWidths[c], perColumn);
            }
            int height = cell.height() - (cell.occupiedRows - 1) * this.rowSpacing;
            // Rows are split the same way, with the same dropped remainder.
            int perRow = height / cell.occupiedRows;
            for (int r = cell.row; r <= cell.lastOccupiedRow(); r++) {
                rowHeights[r] = Math.max(rowHeights[r], perRow);
            }
        }
        int[] columnX = new int[maxColumn + 1];
        int[] rowY = new int[maxRow + 1];
        for (int c = 1; c <= maxColumn; c++) {
            columnX[c] = columnX[c - 1] + columnWidths[c - 1] + this.columnSpacing;
        }
        for (int r = 1; r <= maxRow; r++) {
            rowY[r] = rowY[r - 1] + rowHeights[r - 1] + this.rowSpacing;
        }
        for (CellInhabitant cell : this.cellInhabitants) {
            int cellWidth = 0;
            for (int c = cell.column; c <= cell.lastOccupiedColumn(); c++) {
                cellWidth += columnWidths[c];
            }
            cellWidth += this.columnSpacing * (cell.occupiedColumns - 1);
            int cellHeight = 0;
            for (int r = cell.row; r <= cell.lastOccupiedRow(); r++) {
                cellHeight += rowHeights[r];
            }
            cellHeight += this.rowSpacing * (cell.occupiedRows - 1);
            cell.child.m_252865_(cell.settings.placeX(this.m_252754_() + columnX[cell.column], cellWidth, cell.child.m_5711_()));
            cell.child.m_253211_(cell.settings.placeY(this.m_252907_() + rowY[cell.row], cellHeight, cell.child.m_93694_()));
        }
        this.f_263765_ = columnX[maxColumn] + columnWidths[maxColumn];
        this.f_263658_ = rowY[maxRow] + rowHeights[maxRow];
    }

    public <T extends LayoutElement> T m_264167_(T child, int row, int column, int occupiedRows, int occupiedColumns, LayoutSettings settings) {
        this.cellInhabitants.add(new CellInhabitant(child, row, column, occupiedRows, occupiedColumns, settings));
        this.children.add(child);
        return child;
    }

    public GridLayout m_267749_(int columnSpacing) {
        this.columnSpacing = columnSpacing;
        return this;
    }

    public GridLayout m_267750_(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        return this;
    }

    @Override
    public void m_264090_(Consumer<LayoutElement> visitor) {
        this.children.forEach(visitor);
    }

    public LayoutSettings m_264551_() {
        return this.defaultCellSettings.m_264138_();
    }

    public RowHelper m_264606_(int columns) {
        return new RowHelper(columns);
    }

    static class CellInhabitant {
        final LayoutElement child;
        final int row;
        final int column;
        final int occupiedRows;
        final int occupiedColumns;
        final LayoutSettings settings;

        CellInhabitant(LayoutElement child, int row, int column, int occupiedRows, int occupiedColumns, LayoutSettings settings) {
            this.child = child;
            this.row = row;
            this.column = column;
            this.occupiedRows = occupiedRows;
            this.occupiedColumns = occupiedColumns;
            this.settings = settings;
        }

        int width() {
            return this.child.m_5711_() + this.settings.paddingLeft + this.settings.paddingRight;
        }

        int height() {
            return this.child.m_93694_() + this.settings.paddingTop + this.settings.paddingBottom;
        }

        int lastOccupiedRow() {
            return this.row + this.occupiedRows - 1;
        }

        int lastOccupiedColumn() {
            return this.column + this.occupiedColumns - 1;
        }
    }

    public final class RowHelper {
        private final int columns;
        private int index;

        RowHelper(int columns) {
            this.columns = columns;
        }

        public <T extends LayoutElement> T m_264139_(T child) {
            return this.m_264276_(child, 1);
        }

        public <T extends LayoutElement> T m_264276_(T child, int occupiedColumns) {
            return this.m_264276_(child, occupiedColumns, this.m_264551_());
        }

        public <T extends LayoutElement> T m_264206_(T child, LayoutSettings settings) {
            return this.m_264276_(child, 1, settings);
        }

        public <T extends LayoutElement> T m_264276_(T child, int occupiedColumns, LayoutSettings settings) {
            int row = this.index / this.columns;
            int column = this.index % this.columns;
            if (column + occupiedColumns > this.columns) {
                ++row;
                column = 0;
                this.index = row * this.columns;
            }
            this.index += occupiedColumns;
            return GridLayout.this.m_264167_(child, row, column, 1, occupiedColumns, settings);
        }

        public GridLayout m_267613_() {
            return GridLayout.this;
        }

        public LayoutSettings m_264551_() {
            return GridLayout.this.m_264551_();
        }
    }
}
