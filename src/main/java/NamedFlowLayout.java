// Lays the components left to right in one row, in the order added.
public class NamedFlowLayout extends TableLayout {
    public NamedFlowLayout(String alignment) {
        super(1, 0, 2, 2, false, alignment);
    }
}
