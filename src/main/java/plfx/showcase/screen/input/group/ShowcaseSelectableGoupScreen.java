/*
 * Group screen over the showcase template that swaps the inherited keyboard listener for a
 * SelectableKeyboardListener, attaching it only when a letter keyboard exists.
 */
package plfx.showcase.screen.input.group;

import java.util.Map;

import plfx.input.keyboard.letter.Layout;
import plfx.screen.input.group.GroupScreen;

public class ShowcaseSelectableGoupScreen extends GroupScreen {
	public ShowcaseSelectableGoupScreen(ShowcaseGroupTemplate tpl, Map<String, Layout> layouts) {
		super(tpl, layouts);
		keyboardListener = new SelectableKeyboardListener();
		if (letterKeyboard != null)
			letterKeyboard.setKeyboardListener(keyboardListener);
	}
}
