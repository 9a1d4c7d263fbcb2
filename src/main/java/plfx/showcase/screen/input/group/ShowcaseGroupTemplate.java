/*
 * Extends the default group template with two per-slot lists, example labels and success icons,
 * looked up by indexed id so that entry i belongs to titled area i.
 */
package plfx.showcase.screen.input.group;

import java.util.LinkedList;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import plfx.element.FxInitException;
import plfx.screen.input.group.DefaultGroupTemplate;

public class ShowcaseGroupTemplate extends DefaultGroupTemplate {

	private static final String PAY_GROUP_EXAMPLE_PREFIX = "elementExample";
	private static final String PAY_GROUP_ICON_PREFIX = "elementIcon";
	
	private final List<Label> exampleLabels = new LinkedList<>();
	private final List<Pane> successIcons = new LinkedList<>();
	
	public ShowcaseGroupTemplate(String screenId, String bundleId) {
		super(screenId, bundleId);
	}
	
	@Override
	public void init() throws FxInitException {
		super.init();
		// Runs after super.init() because the loop count comes from titledAreas. For example, 3
		// areas look up elementExample0 to elementExample2 and elementIcon0 to elementIcon2.
		for (int i=0;i<titledAreas.size(); i++) {
			Label example = searchLabel(PAY_GROUP_EXAMPLE_PREFIX + i, true);
			Pane iconPane = searchPane(PAY_GROUP_ICON_PREFIX + i, true);
			exampleLabels.add(example);
			successIcons.add(iconPane);
		}
	}

	public List<Label> getExampleLabels() {
		return exampleLabels;
	}

	public List<Pane> getSuccessIcons() {
		return successIcons;
	}
	
	
	
}
