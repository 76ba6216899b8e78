package torvarex.attendson.models;

/**
 * <p>
 * One plan of the ticket list, with whether it is the selected one
 * </p>
 */
public class TmpPlan {
    private int id;
    private String name;
    private String price;
    private boolean selected;

    public TmpPlan(int id, String name, String price, boolean selected) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
