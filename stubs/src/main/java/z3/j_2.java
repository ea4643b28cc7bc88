// Stand-in for Material DropdownMenuEndIconDelegate: the dropdown end icon of a text field.
package z3;

public class j_2 {
    // showHideDropdown: this stand-in has no dropdown to show.
    public void u() {
    }
}
