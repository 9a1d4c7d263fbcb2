// Stand-in for the GUI framework: told the date a date template picked.
package plfx.screen.input.date;

import java.util.Date;

public interface DateTemplateListener {

    void onSelect(Date date);
}
