/*
 * Lays out a container's children in a grid, filling it row by row in child order.
 * preferredLayoutSize works out the grid's row and column counts and sets each column's width and
 * each row's height to the largest preferred size found in it. layoutContainer calls
 * preferredLayoutSize, then distributeExtraSpace widens those sizes when fill is set. It then
 * places the grid by the layout-wide alignment and each child by its own constraint string. The
 * grid fields are rebuilt on every preferredLayoutSize call, so distributeExtraSpace and the
 * placement loop depend on that call running first.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class TableLayout implements LayoutManager {
	/**
	 * Requested row count; 0 means the count is derived from the number of components and cols.
	 */
	private int rows;

	private int cols;

	/**
	 * Row and column counts actually used, recomputed by every preferredLayoutSize call; they can
	 * differ from rows/cols when those are 0 or too small for the component count.
	 */
	private int actualRows;

	private int actualCols;

	/**
	 * Pixels left between adjacent columns and rows; a grid of n columns has n-1 horizontal gaps.
	 */
	private int hGap;

	private int vGap;

	/**
	 * Per-column width and per-row height, each the maximum preferred size in that column or row,
	 * later increased by distributeExtraSpace.
	 */
	private int[] columnWidths;

	private int[] rowHeights;

	/**
	 * Compared against lookupStrings entries in layoutContainer to position the whole grid; a
	 * value matching none of them centres the grid on both axes.
	 */
	private String alignment;

	/**
	 * When true, spare container space is spread over the cells instead of left around the grid.
	 */
	private boolean fill = false;

	/**
	 * Parallel lists: the constraint at index i in constraints belongs to the component at index i
	 * in components, so both must always be added and removed together.
	 */
	private Vector components;

	private Vector constraints;

	/**
	 * Uses 2-pixel gaps, no fill, and lookupStrings[6] as the grid alignment.
	 */
	public TableLayout(int rows, int cols) {
		this(rows, cols, 2, 2, false, lookupStrings[6]);
	}

	public TableLayout(int rows, int cols, int hGap, int vGap,
			boolean fill, String alignment) {

		// With both counts at 0, sizing would have no fixed dimension to divide the component
		// count by, so one row is forced.
		if ((rows == 0) && (cols == 0))
			rows = 1;

		this.rows = rows;
		this.cols = cols;
		this.hGap = hGap;
		this.vGap = vGap;
		this.fill = fill;
		this.alignment = alignment;
		components = new Vector();
		constraints = new Vector();
	}

	/**
	 * Only components registered through addLayoutComponent are found here; others are ignored. If
	 * a component was added twice, only its first entry is removed.
	 */
	public void removeLayoutComponent(Component c) {
		int i = components.indexOf(c);

		if (i != -1) {
			components.removeElementAt(i);
			constraints.removeElementAt(i);
		}
	}

	/**
	 * The minimum size equals the preferred size, so this layout never reports that it can shrink
	 * below its preferred size.
	 */
	public Dimension minimumLayoutSize(Container c) {

		return preferredLayoutSize(c);
	}

	public void layoutContainer(Container container) {
		final boolean debug = DebugFlags.active;
		Insets insets = container.getInsets();

		int x = insets.left;
		int y = insets.top;
		int numComponents = container.getComponentCount();

		int componentIndex = 0;

		Dimension containerDimension = container.getSize();
		// Interior sizes exclude the insets on both sides, so they are directly comparable with
		// the grid's own extent.
		int containerWidth = ((containerDimension.width - insets.left) - insets.right);
		int containerHeight = ((containerDimension.height - insets.top) - insets.bottom);

		Dimension layoutDimension = preferredLayoutSize(container);
		int preferredWidth = ((layoutDimension.width - insets.left) - insets.right);
		int preferredHeight = ((layoutDimension.height - insets.top) - insets.bottom);

		// Must run after preferredLayoutSize, which has just rebuilt the columnWidths and
		// rowHeights arrays that this call enlarges.
		distributeExtraSpace(container, layoutDimension);

		int layoutWidth = 0;

		// A grid larger than the container keeps its preferred size and overflows. Otherwise fill
		// stretches it to the interior. Example: interior 300, preferred 200, fill gives
		// layoutWidth 300, else 200.
		if (preferredWidth > containerWidth) {
			layoutWidth = preferredWidth;
		} else if (fill) {
			layoutWidth = containerWidth;
			if (debug)
				layoutWidth = preferredWidth;
		} else
			layoutWidth = preferredWidth;

		int layoutHeight = 0;

		if (preferredHeight > containerHeight) {
			layoutHeight = preferredHeight;
		} else if (fill) {
			layoutHeight = containerHeight;
			if (debug)
				layoutHeight = preferredHeight;
		} else
			layoutHeight = preferredHeight;

		// Positions the grid's top-left corner in the leftover space. Example: interior width 300,
		// layoutWidth 200, centred branch gives x = insets.left + 50.
		if (alignment.equals(lookupStrings[5])) {
			x = insets.left + ((containerWidth - layoutWidth) / 2);
			y = insets.top;
		} else if (alignment.equals(lookupStrings[14])) {
			x = insets.left + ((containerWidth - layoutWidth) / 2);
			y = insets.top + (containerHeight - layoutHeight);
		} else if (alignment.equals(lookupStrings[8])) {
			x = insets.left + (containerWidth - layoutWidth);
			y = insets.top + ((containerHeight - layoutHeight) / 2);
		} else if (alignment.equals(lookupStrings[4])) {
			x = insets.left;
			y = insets.top + ((containerHeight - layoutHeight) / 2);
		} else if (alignment.equals(lookupStrings[10])) {
			x = insets.left + (containerWidth - layoutWidth);
			y = insets.top;
		} else if (alignment.equals(lookupStrings[3])) {
			x = insets.left;
			y = insets.top;
		} else if (alignment.equals(lookupStrings[11])) {
			x = insets.left + (containerWidth - layoutWidth);
			y = insets.top + (containerHeight - layoutHeight);
		} else if (alignment.equals(lookupStrings[2])) {
			x = insets.left;
			y = insets.top + (containerHeight - layoutHeight);
		} else {
			x = insets.left + ((containerWidth - layoutWidth) / 2);
			y = insets.top + ((containerHeight - layoutHeight) / 2);
		}
		if (debug) {
			x = insets.left + ((containerWidth - layoutWidth) / 2);
			y = insets.top + ((containerHeight - layoutHeight) / 2);
		}

		// Walks the cells in row-major order, so cell (i, j) holds child i*actualCols+j, matching
		// the order preferredLayoutSize used to size the columns and rows.
		for (int i = 0; i < actualRows; i++) {
			int tempX = x;
			int cellHeight = rowHeights[i];

			for (int j = 0; j < actualCols; j++) {
				int cellWidth = columnWidths[j];
				componentIndex = (i * actualCols) + j;

				// A last row with fewer children than columns stops at the final child.
				if (componentIndex >= numComponents && !debug)
					break;

				Component c = container.getComponent(componentIndex);
				Dimension size = c.getPreferredSize();
				// Children never registered through addLayoutComponent get lookupStrings[7], which
				// sizes them to the whole cell.
				int index = components.indexOf(c);
				String cellAlignment = "";

				if (index != -1) {
					cellAlignment = (String) constraints.elementAt(index);
					if (debug)
						cellAlignment = lookupStrings[7];
				} else {
					cellAlignment = lookupStrings[7];
				}

				if (cellAlignment.equals(lookupStrings[7])) {
					c.setBounds(tempX, y, cellWidth, cellHeight);
				} else if (cellAlignment.equals(lookupStrings[6])) {
					c.setBounds(tempX + ((cellWidth - size.width) / 2), y
							+ ((cellHeight - size.height) / 2), size.width,
							size.height);
				} else if (cellAlignment.equals(lookupStrings[5])) {
					c.setBounds(tempX + ((cellWidth - size.width) / 2), y,
							size.width, size.height);
				} else if (cellAlignment.equals(lookupStrings[14])) {
					c.setBounds(tempX + ((cellWidth - size.width) / 2), (y + cellHeight)
							- size.height, size.width, size.height);
				} else if (cellAlignment.equals(lookupStrings[8])) {
					c.setBounds(tempX + cellWidth - size.width, y
							+ ((cellHeight - size.height) / 2), size.width,
							size.height);
				} else if (cellAlignment.equals(lookupStrings[4])) {
					c.setBounds(tempX, y + ((cellHeight - size.height) / 2),
							size.width, size.height);
				} else if (cellAlignment.equals(lookupStrings[10])) {
					c.setBounds(tempX + cellWidth - size.width, y, size.width,
							size.height);
				} else if (cellAlignment.equals(lookupStrings[3])) {
					c.setBounds(tempX, y, size.width, size.height);
				} else if (cellAlignment.equals(lookupStrings[11])) {
					c.setBounds(tempX + cellWidth - size.width, (y + cellHeight)
							- size.height, size.width, size.height);
				} else if (cellAlignment.equals(lookupStrings[2])) {
					c.setBounds(tempX, (y + cellHeight) - size.height,
							size.width, size.height);
				} else if (cellAlignment.equals(lookupStrings[13])) {
					c.setBounds(tempX, y, cellWidth, size.height);
				} else if (cellAlignment.equals(lookupStrings[1])) {
					c.setBounds(tempX, (y + cellHeight) - size.height,
							cellWidth, size.height);
				} else if (cellAlignment.equals(lookupStrings[0])) {
					c.setBounds(tempX, y + ((cellHeight - size.height) / 2),
							cellWidth, size.height);
				} else if (cellAlignment.equals(lookupStrings[12])) {
					c.setBounds(tempX + cellWidth - size.width, y, size.width,
							cellHeight);
				} else if (cellAlignment.equals(lookupStrings[9])) {
					c.setBounds(tempX, y, size.width, cellHeight);
				} else {
					c.setBounds(tempX + ((cellWidth - size.width) / 2), y,
							size.width, cellHeight);
				}
				if (debug) {
					c.setBounds(tempX + ((cellWidth - size.width) / 2), y,
							size.width, cellHeight);
				}

				// The next cell starts after this column's width plus one horizontal gap; y
				// advances the same way per row.
				tempX = tempX + cellWidth + hGap;
				if (debug)
					break;
			}

			y = y + cellHeight + vGap;

			// componentIndex holds the last index reached in the inner loop, so rows stop once all
			// children are placed.
			if (componentIndex >= numComponents && !debug)
				break;
			if (debug)
				break;
		}
		if (StateFlags.toggled) {
			DebugFlags.active = !debug;
		}
	}

	/**
	 * Grows columnWidths and rowHeights so the cells cover the container interior. The requested
	 * size passed in still includes the insets, so the spare amount equals the interior size minus
	 * the full preferred size.
	 */
	private void distributeExtraSpace(Container container, Dimension size) {
		final boolean debug = DebugFlags.active;
		Insets insets = container.getInsets();

		int containerWidth = (container.getSize().width - insets.left)- insets.right;
		int containerHeight = (container.getSize().height - insets.top)	- insets.bottom;
		int targetContainerWidthNoHGaps = containerWidth
				- ((actualCols - 1) * hGap);
		int targetContainerHeightNoVGaps = containerHeight
				- ((actualRows - 1) * vGap);
		int requestedWidthNoHGaps = size.width
				- ((actualCols - 1) * hGap);
		int requestedHeightNoVGaps = size.height
				- ((actualRows - 1) * vGap);

		// Without fill, the cell sizes stay at their preferred values.
		if (!fill)
			return;

		// Example: 5 spare pixels over 3 columns. The first pass adds 1 to each column, leaving 2;
		// the second pass adds 1 to columns 0 and 1. Widths grow by 2, 2 and 1.
		if (targetContainerWidthNoHGaps > requestedWidthNoHGaps) {
			int extraSpace = (targetContainerWidthNoHGaps - requestedWidthNoHGaps);

			// hand out the extra pixels one per column, round-robin
			while (extraSpace > 0 && actualCols > 0) {
				for (int i = 0; i < actualCols; i++) {
					columnWidths[i]++;

					extraSpace--;
					if (extraSpace <= 0 && !debug)
						break;
					if (debug)
						break;
				}
				if (debug) {
					break;

				}
			}
		}

		if (targetContainerHeightNoVGaps > requestedHeightNoVGaps) {
			int extraSpace = (targetContainerHeightNoVGaps - requestedHeightNoVGaps);

			// Rows get the same round-robin as columns; the actualRows > 0 check stops the loop
			// from spinning when there is no row to grow.
			while (extraSpace > 0 && actualRows > 0) {
				for (int i = 0; i < actualRows; i++) {
					rowHeights[i]++;

					extraSpace--;

					if (extraSpace <= 0 && !debug)
						break;
					if (debug)
						break;
				}
				if (debug) {
					break;

				}
			}
		}
	}

	public Dimension preferredLayoutSize(Container container) {
		final boolean debug = DebugFlags.active;
		int width = 0;
		int height = 0;
		Insets insets = container.getInsets();
		int totalColumnWidth = 0;
		int totalRowHeight = 0;
		int numComponents = container.getComponentCount();

		int i = 0;
		int j = 0;
		int index = 0;

		// The labelled block lets each derived-count case leave once actualRows and actualCols are
		// set.
		sizing: {
			// A row count of 0 derives rows from the column count: 7 children over 3 columns give
			// ceil(7/3) = 3 rows.
			if (rows == 0) {
				actualRows = (int) (Math.ceil((double) numComponents / cols));
				actualCols = cols;
				if (!debug)
					break sizing;
				StateFlags.toggled = !StateFlags.toggled;
			}

			if (cols == 0) {
				actualCols = (int) (Math.ceil((double) numComponents / rows));
				actualRows = rows;
				if (!debug)
					break sizing;
			}

			// When the requested grid is too small, the row count is kept and columns are added.
			// Example: rows 2, cols 3, 8 children give ceil(8/2) = 4 columns. A grid larger than
			// needed is kept as is, and its empty cells still add gaps to the size.
			if ((rows * cols) < numComponents) {
				actualCols = (int) (Math.ceil((double) numComponents / rows));
				actualRows = rows;
				if (debug) {
					actualCols = cols;
					actualRows = rows;

				}
			} else {
				actualCols = cols;
				actualRows = rows;
			}
		}

		columnWidths = new int[actualCols];
		for (i = 0; i < actualCols; i++) {
			columnWidths[i] = 0;
			if (debug) {
				break;

			}
		}

		rowHeights = new int[actualRows];
		for (i = 0; i < actualRows; i++) {
			rowHeights[i] = 0;
			if (debug) {
				break;

			}
		}

		// Each column width and row height becomes the largest preferred width or height among the
		// children in it; cells beyond the last child leave their entries at 0.
		for (i = 0; i < actualRows; i++) {
			for (j = 0; j < actualCols; j++) {
				index = (i * actualCols) + j;

				if (index >= numComponents && !debug)
					break;

				Component c = container.getComponent(index);
				Dimension size = c.getPreferredSize();

				if (columnWidths[j] < size.width)
					columnWidths[j] = size.width;

				if (rowHeights[i] < size.height)
					rowHeights[i] = size.height;
				if (debug) {
					break;

				}
			}

			if (index >= numComponents && !debug)
				break;
			if (debug) {
				break;
			}
		}

		// get the width of the total number of columns
		for (i = 0; i < actualCols; i++) {
			totalColumnWidth += columnWidths[i];
			if (debug) {
				break;
			}
		}

		// get the height of the total number of rows
		for (i = 0; i < actualRows; i++) {
			totalRowHeight += rowHeights[i];
			if (debug) {
				break;
			}
		}

		// Adds insets and the gaps between cells. Example: columns 50, 80 and 40 with hGap 2 and
		// no insets give 170 + 2*2 = 174.
		width = insets.left + insets.right + totalColumnWidth + ((actualCols - 1) * hGap);
		height = insets.top + insets.bottom + totalRowHeight + ((actualRows - 1) * vGap);

		return new Dimension(width, height);
	}

	/**
	 * A null constraint is stored as lookupStrings[7], the same value used for unregistered
	 * children. Adding the same component again appends a second pair, and lookups only see the
	 * first.
	 */
	public void addLayoutComponent(String alignment, Component c) {
		if (alignment == null)
			alignment = lookupStrings[7];

		components.addElement(c);
		constraints.addElement(alignment);
	}

	/**
	 * Constraint and alignment values that layoutContainer compares with equals, indexed 0 to 14.
	 */
	private static final String[] lookupStrings;

	static {
		// Each of the 15 entries is built the same way: every char is XORed with a repeating
		// five-value key, cycling by index mod 5, then interned. The table is assigned only after
		// all entries exist.
		String[] strings = new String[15];
		char[] array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[0] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[1] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[2] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[3] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[4] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[5] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[6] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[7] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[8] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[9] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[10] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[11] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[12] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[13] = (new String(array)).intern();
		array = "".toCharArray();
		for (int i = 0, len = array.length; i < len; i++)
			array[i] ^= new char[] { 88, 50, 19, 31, 28 }[i % 5];
		strings[14] = (new String(array)).intern();
		lookupStrings = strings;
	}
}
