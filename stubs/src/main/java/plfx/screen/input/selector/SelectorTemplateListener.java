// Stand-in for the GUI framework: told the item a selector template picked.
package plfx.screen.input.selector;

import ru.softlogic.input.model.field.selector.SelectorItem;

public interface SelectorTemplateListener {

    void onSelect(SelectorItem item);
}
