// Stand-in for colorpicker ColorPaletteAdapter: the preset palette and its selected position.
package k5;

public class e_2 {
    public int c = -1;

    // This stand-in shows no palette views, so there is nothing to rebind.
    public void notifyDataSetChanged() {
    }
}
