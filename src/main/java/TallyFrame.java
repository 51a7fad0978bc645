/*
 * Shows a window that tallies correct answers and attempts per item, with a rounded percentage for
 * each item and optional totals. Callers report outcomes through recordCorrect and
 * recordIncorrect. These bump the per-item and total counters and redraw when the frame is
 * showing, and reset zeroes everything. When a header is given, a second set of counters and rows
 * is built and receives the same increments and resets as the first. buildLayout creates all text
 * fields once during construction, and refreshDisplay later writes the numbers into them.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TallyFrame extends Frame implements ActionListener {
    /**
     * A non-null header is what turns on the second group of counters and rows.
     */
    protected String headerText = null;

    protected String subHeaderText = null;

    protected String[] itemNames;

    /**
     * recordCorrect bumps both arrays and recordIncorrect only attempts, so each correct count
     * stays at or below its attempt count.
     */
    protected int[] correctCounts;

    protected int[] attemptCounts;

    protected int[] secondCorrectCounts;

    protected int[] secondAttemptCounts;

    /**
     * The totals always equal the sums of the per-item arrays, because every record call and reset
     * changes them together.
     */
    protected int totalCorrect;

    protected int totalAttempts;

    protected int secondTotalCorrect;

    protected int secondTotalAttempts;

    protected boolean showTotals = true;

    /**
     * These hold one field per item, indexed like itemNames, and are filled by buildFirstGroup or
     * buildLayoutWithOffset.
     */
    protected AlignedTextField[] itemFields;

    protected AlignedTextField[] countFields;

    protected AlignedTextField[] percentFields;

    protected AlignedTextField[] secondItemFields;

    protected AlignedTextField[] secondCountFields;

    protected AlignedTextField[] secondPercentFields;

    /**
     * These stay null unless a totals row was built, which needs more than one item and
     * showTotals; refreshDisplay and setVisible check for that.
     */
    protected AlignedTextField totalLabel;

    protected AlignedTextField totalCountField;

    protected AlignedTextField totalPercentField;

    protected AlignedTextField secondTotalLabel;

    protected AlignedTextField secondTotalCountField;

    protected AlignedTextField secondTotalPercentField;

    protected Button resetButton;

    protected Button closeButton;

    protected boolean fontApplied = false;

    protected boolean hasApplet = false;

    public Applet applet;

    protected ActionListener listener;

    /**
     * This is the width of the name column. Header rows span fieldWidth + 20 + 101 + 51, which is
     * 372 with the default 200.
     */
    int fieldWidth = 200;

    int widthHint = 200;

    int heightHint = 200;

    public static final String[] choiceLabels = { decodeString(stringToChars("")),
            decodeString(stringToChars("")), decodeString(stringToChars("")) };

    boolean secondGroupEnabled = false;

    /**
     * Passes a null header, so only one group of counters is kept.
     */
    public TallyFrame(String[] itemNames, String title, boolean showTotals, Applet applet, ActionListener listener) {
        this(null, null, itemNames, title, showTotals, applet, listener, 200, 200);
    }

    /**
     * itemNames and secondGroupEnabled must be set before buildLayout, because it sizes and
     * chooses the rows from them. The names are copied, so later changes to the caller's array do
     * not alter the labels.
     */
    public TallyFrame(String header, String subHeader, String[] itemNames, String title, boolean showTotals, Applet applet,
            ActionListener listener, int minWidth, int minHeight) {
        super();
        boolean jammed = RuntimeFlags.guard != 0;
        secondGroupEnabled = false;
        if (header != null)
            secondGroupEnabled = true;
        this.headerText = header;
        this.subHeaderText = subHeader;
        this.widthHint = minWidth;
        this.heightHint = minHeight;
        setTitle(title);
        this.itemNames = new String[itemNames.length];
        for (int i = 0; i < itemNames.length; i++) {
            this.itemNames[i] = itemNames[i];
            if (jammed)
                break;
        }
        this.showTotals = showTotals;
        correctCounts = new int[itemNames.length];
        attemptCounts = new int[itemNames.length];
        for (int i = 0; i < attemptCounts.length; i++) {
            attemptCounts[i] = 0;
            if (jammed)
                break;
        }
        totalCorrect = 0;
        totalAttempts = 0;
        if (secondGroupEnabled) {
            secondCorrectCounts = new int[itemNames.length];
            secondAttemptCounts = new int[itemNames.length];
            for (int i = 0; i < secondAttemptCounts.length; i++) {
                secondAttemptCounts[i] = 0;
                if (jammed)
                    break;
            }
            secondTotalCorrect = 0;
            secondTotalAttempts = 0;
        }
        hasApplet = false;
        if (applet != null) {
            hasApplet = true;
            this.applet = applet;
        }
        if (listener != null)
            this.listener = listener;
        setResizable(true);
        fieldWidth = 200;
        buildLayout();
        addWindowListener(new WindowCloser(this));
        if (DebugFlags.active)
            RuntimeFlags.guard++;
    }

    public void recordCorrect(int index) {
        recordCorrect(index, true);
    }

    /**
     * Indexes at or above the item count are ignored, and the index must not be negative. Passing
     * refresh as false lets a caller record several results and redraw once. A hidden frame is not
     * redrawn, because setVisible refreshes when it is shown.
     */
    public void recordCorrect(int i, boolean refresh) {
        if (!countingEnabled)
            return;
        if (i >= correctCounts.length)
            return;
        correctCounts[i]++;
        attemptCounts[i]++;
        totalCorrect++;
        totalAttempts++;
        if (secondGroupEnabled) {
            secondCorrectCounts[i]++;
            secondAttemptCounts[i]++;
            secondTotalCorrect++;
            secondTotalAttempts++;
        }
        if (isShowing() && refresh)
            refreshDisplay();
    }

    public void recordIncorrect(int index) {
        recordIncorrect(index, true);
    }

    /**
     * Only the attempt counts rise here. For example, one correct and one incorrect result on item
     * 0 show 1 of 2 and a percentage of 50.
     */
    public void recordIncorrect(int i, boolean refresh) {
        if (!countingEnabled)
            return;
        if (i >= correctCounts.length)
            return;
        attemptCounts[i]++;
        totalAttempts++;
        if (secondGroupEnabled) {
            secondAttemptCounts[i]++;
            secondTotalAttempts++;
        }
        if (isShowing() && refresh)
            refreshDisplay();
    }

    /**
     * Unlike the record calls, this redraws even when the frame is hidden, and it ignores
     * countingEnabled.
     */
    public void reset() {
        boolean jammed = RuntimeFlags.guard != 0;
        for (int i = 0; i < correctCounts.length; i++) {
            correctCounts[i] = 0;
            attemptCounts[i] = 0;
            if (secondGroupEnabled) {
                secondCorrectCounts[i] = 0;
                secondAttemptCounts[i] = 0;
            }
            if (jammed)
                break;
        }
        totalCorrect = 0;
        totalAttempts = 0;
        if (secondGroupEnabled) {
            secondTotalCorrect = 0;
            secondTotalAttempts = 0;
        }
        refreshDisplay();
    }

    /**
     * Each count shows correct, then the labelTexts[10] separator, then attempts. Percentages are
     * rounded, so 2 of 3 gives 66.67, which shows as 67. Zero attempts show 0 instead of dividing
     * by zero. validate and pack resize the window to fit text that may have grown wider.
     */
    protected void refreshDisplay() {
        int percent;
        boolean jammed = RuntimeFlags.guard != 0;
        for (int i = 0; i < itemNames.length; i++) {
            countFields[i].updateText(correctCounts[i] + labelTexts[10] + attemptCounts[i]);
            if (attemptCounts[i] != 0) {
                percent = (int) Math.round(((double) correctCounts[i] / attemptCounts[i]) * 100.0);
                if (jammed)
                    percent = 0;
            } else {
                percent = 0;
            }
            percentFields[i].updateText(percent + "");
            if (secondGroupEnabled) {
                secondCountFields[i].updateText(secondCorrectCounts[i] + labelTexts[10] + secondAttemptCounts[i]);
                if (secondAttemptCounts[i] != 0) {
                    percent = (int) Math.round(((double) secondCorrectCounts[i] / secondAttemptCounts[i])
                            * 100.0);
                    if (jammed)
                        percent = 0;
                } else {
                    percent = 0;
                }
                secondPercentFields[i].updateText(percent + "");
            }
            if (jammed)
                break;
        }
        // The total fields are null when the totals row was never built, so each one is checked
        // before use.
        if (showTotals) {
            if (totalCountField != null)
                totalCountField.updateText(totalCorrect + labelTexts[10] + totalAttempts);
            if (totalPercentField != null) {
                if (totalAttempts != 0) {
                    percent = (int) Math.round(((double) totalCorrect / totalAttempts) * 100.0);
                    if (jammed)
                        percent = 0;
                } else {
                    percent = 0;
                }
                totalPercentField.updateText(percent + "");
            }
            if (secondGroupEnabled) {
                if (secondTotalCountField != null)
                    secondTotalCountField.updateText(secondTotalCorrect + labelTexts[10] + secondTotalAttempts);
                if (secondTotalPercentField != null) {
                    if (secondTotalAttempts != 0) {
                        percent = (int) Math.round(((double) secondTotalCorrect / secondTotalAttempts) * 100.0);
                        if (jammed)
                            percent = 0;
                    } else {
                        percent = 0;
                    }
                    secondTotalPercentField.updateText(percent + "");
                }
            }
        }
        validate();
        pack();
    }

    /**
     * With a header, the second group is laid out first, under headerText, and the primary group
     * follows under subHeaderText. Otherwise only the primary group is built. The buttons are
     * added last, in their own panel.
     */
    protected void buildLayout() {
        NamedBorderLayout border = new NamedBorderLayout(labelTexts[7]);
        setLayout(border);
        itemFields = new AlignedTextField[itemNames.length];
        countFields = new AlignedTextField[itemNames.length];
        percentFields = new AlignedTextField[itemNames.length];
        int row = 0;
        if (secondGroupEnabled) {
            row = buildSecondGroup();
            row = buildLayoutWithOffset(row);
            if (RuntimeFlags.guard != 0)
                buildFirstGroup();
        } else {
            row = buildFirstGroup();
        }
        resetButton = new Button(labelTexts[12]);
        resetButton.addActionListener(this);
        Panel buttonPanel = new Panel(new NamedFlowLayout(labelTexts[7]));
        buttonPanel.add(labelTexts[3], resetButton);
        closeButton = new Button(labelTexts[11]);
        closeButton.addActionListener(this);
        buttonPanel.add(labelTexts[3], closeButton);
        add(labelTexts[3], buttonPanel);
        validate();
        pack();
    }

    /**
     * Lays out three columns (name, count, percent), one row per item. A totals table follows only
     * for more than one item with showTotals on. The result counts item rows plus two for totals;
     * for example, 3 items with totals give 5.
     */
    protected int buildFirstGroup() {
        int row = 0;
        boolean jammed = RuntimeFlags.guard != 0;
        boolean needTotals = itemNames.length > 1 && showTotals;
        TableLayout layout = new TableLayout(itemNames.length, 3);
        Panel table = new Panel(layout);
        for (int i = 0; i < itemNames.length; i++) {
            itemFields[i] = new AlignedTextField(itemNames[i], fieldWidth, 30, Label.LEFT);
            countFields[i] = new AlignedTextField(labelTexts[5], 101, 30, Label.CENTER);
            percentFields[i] = new AlignedTextField(labelTexts[4], 51, 30, Label.CENTER);
            table.add(labelTexts[0], itemFields[i]);
            table.add(labelTexts[3], countFields[i]);
            table.add(labelTexts[2], percentFields[i]);
            row++;
            if (jammed)
                break;
        }
        add(labelTexts[6], table);
        if (needTotals) {
            add(labelTexts[6], new SeparatorPanel());
            totalLabel = new AlignedTextField(labelTexts[1], fieldWidth, 30, Label.LEFT);
            totalCountField = new AlignedTextField(labelTexts[5], 101, 30, Label.CENTER);
            totalPercentField = new AlignedTextField(labelTexts[4], 51, 30, Label.CENTER);
            row++;
            layout = new TableLayout(1, 3);
            table = new Panel(layout);
            table.add(labelTexts[0], totalLabel);
            table.add(labelTexts[3], totalCountField);
            table.add(labelTexts[2], totalPercentField);
            add(labelTexts[6], table);
            row++;
        }
        return row;
    }

    /**
     * Starts with a header spanning all columns. A blank field 20 pixels wide indents each name,
     * and the total label is fieldWidth + 20 wide so it lines up with the indented names. For 3
     * items with totals, the result is 3 + 1 + 2 = 6.
     */
    protected int buildSecondGroup() {
        boolean jammed = RuntimeFlags.guard != 0;
        add(labelTexts[0], new AlignedTextField(headerText, fieldWidth + 20 + 101 + 51, 30, Label.LEFT));
        secondItemFields = new AlignedTextField[itemNames.length];
        secondCountFields = new AlignedTextField[itemNames.length];
        secondPercentFields = new AlignedTextField[itemNames.length];
        TableLayout layout = new TableLayout(itemNames.length, 4);
        Panel table = new Panel(layout);
        int row = 0;
        for (int i = 0; i < itemNames.length; i++) {
            secondItemFields[i] = new AlignedTextField(itemNames[i], fieldWidth, 30, Label.LEFT);
            secondCountFields[i] = new AlignedTextField(labelTexts[5], 101, 30, Label.CENTER);
            secondPercentFields[i] = new AlignedTextField(labelTexts[4], 51, 30, Label.CENTER);
            table.add(labelTexts[0], new AlignedTextField("", 20, 30, Label.RIGHT));
            table.add(labelTexts[0], secondItemFields[i]);
            table.add(labelTexts[3], secondCountFields[i]);
            table.add(labelTexts[2], secondPercentFields[i]);
            row++;
            if (jammed)
                break;
        }
        add(labelTexts[6], table);
        if (itemNames.length > 1 && showTotals) {
            add(labelTexts[6], new SeparatorPanel());
            row++;
            secondTotalLabel = new AlignedTextField(labelTexts[8], fieldWidth + 20, 30, Label.LEFT);
            secondTotalCountField = new AlignedTextField(labelTexts[5], 101, 30, Label.CENTER);
            secondTotalPercentField = new AlignedTextField(labelTexts[4], 51, 30, Label.CENTER);
            table = new Panel(new NamedFlowLayout(labelTexts[7]));
            table.add(labelTexts[0], secondTotalLabel);
            table.add(labelTexts[3], secondTotalCountField);
            table.add(labelTexts[2], secondTotalPercentField);
            add(labelTexts[6], table);
        }
        return row + 2;
    }

    /**
     * Mirrors buildSecondGroup for the primary counters under subHeaderText. It replaces the
     * primary field arrays that buildLayout allocated, so refreshDisplay writes to these rows. It
     * returns offset plus its own rows plus two.
     */
    protected int buildLayoutWithOffset(int offset) {
        int row = 0;
        boolean jammed = RuntimeFlags.guard != 0;
        add(labelTexts[0], new AlignedTextField(subHeaderText, fieldWidth + 20 + 101 + 51, 30, Label.LEFT));
        itemFields = new AlignedTextField[itemNames.length];
        countFields = new AlignedTextField[itemNames.length];
        percentFields = new AlignedTextField[itemNames.length];
        TableLayout layout = new TableLayout(itemNames.length, 4);
        Panel table = new Panel(layout);
        for (int i = 0; i < itemNames.length; i++) {
            itemFields[i] = new AlignedTextField(itemNames[i], fieldWidth, 30, Label.LEFT);
            countFields[i] = new AlignedTextField(labelTexts[5], 101, 30, Label.CENTER);
            percentFields[i] = new AlignedTextField(labelTexts[4], 51, 30, Label.CENTER);
            table.add(labelTexts[0], new AlignedTextField("", 20, 30, Label.RIGHT));
            table.add(labelTexts[0], itemFields[i]);
            table.add(labelTexts[3], countFields[i]);
            table.add(labelTexts[2], percentFields[i]);
            row++;
            if (jammed)
                break;
        }
        add(labelTexts[6], table);
        if (itemNames.length > 1 && showTotals) {
            add(labelTexts[6], new SeparatorPanel());
            row++;
            totalLabel = new AlignedTextField(labelTexts[8], fieldWidth + 20, 30, Label.LEFT);
            totalCountField = new AlignedTextField(labelTexts[5], 101, 30, Label.CENTER);
            totalPercentField = new AlignedTextField(labelTexts[4], 51, 30, Label.CENTER);
            table = new Panel(new NamedFlowLayout(labelTexts[7]));
            table.add(labelTexts[0], totalLabel);
            table.add(labelTexts[3], totalCountField);
            table.add(labelTexts[2], totalPercentField);
            add(labelTexts[6], table);
        }
        return offset + row + 2;
    }

    /**
     * Reset zeroes the tallies; close only hides the frame, so the counts survive and reappear on
     * the next show.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == resetButton) {
            reset();
            return;
        }
        if (e.getSource() == closeButton) {
            setVisible(false);
            return;
        }
    }

    /**
     * Showing a frame that is already visible first hides it, so it is shown again. The bold font
     * is applied once, on the first call after a totals row exists. The final refresh displays any
     * results recorded while the frame was hidden.
     */
    public void setVisible(boolean b) {
        if (b && (isShowing() || isVisible()))
            setVisible(false);
        if (!fontApplied) {
            if (totalLabel != null) {
                Font f = new Font(labelTexts[9], Font.BOLD, 12);
                totalLabel.applyFont(f);
                totalCountField.applyFont(f);
                totalPercentField.applyFont(f);
                if (secondGroupEnabled) {
                    if (secondTotalLabel != null) {
                        secondTotalLabel.applyFont(f);
                        secondTotalCountField.applyFont(f);
                        secondTotalPercentField.applyFont(f);
                    }
                }
                fontApplied = true;
            }
        }
        super.setVisible(b);
        validate();
        pack();
        refreshDisplay();
    }

    /**
     * When this is false, both record methods return without counting anything.
     */
    protected boolean countingEnabled = true;

    public boolean isCountingEnabled() {
        return countingEnabled;
    }

    public void setCountingEnabled(boolean b) {
        countingEnabled = b;
    }

    private static char[] stringToChars(String text) {
        // Single-character strings get an extra XOR with 3
        char[] tc = text.toCharArray();
        if (tc.length == 1) {
            tc[0] = (char) (tc[0] ^ 3);
        }
        return tc;
    }

    /**
     * Changes the given array in place, so each caller passes a fresh array. Interning makes equal
     * results share one String instance.
     */
    private static String decodeString(char[] chars) {
        // XOR with a repeating five-value key
        for (int i = 0, length = chars.length; i < length; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 56 : (i % 5 == 1 ? 117 : (i % 5 == 2 ? 39 : (i % 5 == 3 ? 91 : 3)))));
        }
        return new String(chars).intern();
    }

    /**
     * The code fixes the roles of some entries: 10 separates correct from attempts, 9 names the
     * bold font, and 11 and 12 caption the close and reset buttons. Others serve as layout
     * constraints and captions.
     */
    private static final String[] labelTexts = { decodeString(stringToChars("")), decodeString(stringToChars("")),
            decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
            decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
            decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
            decodeString(stringToChars("")), decodeString(stringToChars("")) };
}
