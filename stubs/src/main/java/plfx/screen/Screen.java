// Stand-in for the GUI framework: a screen the terminal shows.
package plfx.screen;

public interface Screen {

    FxScreenTemplate getTemplate();
}
