// Stacks the components top to bottom, one to a row, in the order added.
public class NamedBorderLayout extends TableLayout {
    public NamedBorderLayout(String alignment) {
        super(0, 1, 2, 2, false, alignment);
    }
}
