// Stand-in for the GUI framework: what the terminal asks to build a screen.
package plfx.screen;

import java.util.Properties;

public interface CommonScreenFactory {

    CommonScreen create(String code, Properties prop) throws ScreenCreateException;
}
