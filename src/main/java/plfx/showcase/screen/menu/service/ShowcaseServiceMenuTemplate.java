/*
 * Lays out a paged menu of mixed buttons in a 7-by-4 grid. init collects the markup's mixed
 * buttons, the prev/next buttons and their caption patterns. It must run before the mixed area
 * delivers its button inits, because the area's callback uses the prev and next buttons. That
 * callback resets paging to page 1, counts the pages, copies each init onto the button with the
 * same index and places the first page. Each prev/next press moves the starting index; then every
 * mixed node goes back to the hidden container grid and the current page's nodes are moved into
 * the visible grid.
 */
package plfx.showcase.screen.menu.service;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;

import plfx.GuiNotifier;
import plfx.element.ButtonListener;
import plfx.element.FxInitException;
import plfx.element.SButton;
import plfx.msg.SimpleMessageTemplate;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.menu.BaseMenuTemplate;
import plfx.screen.menu.StyleExtractor;
import plfx.screen.menu.area.ButtonArea;
import plfx.screen.menu.area.InfiniteButtonArea;
import plfx.screen.menu.area.VoidButtonArea;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.util.Locator;

import ru.softlogic.input.model.screen.ActionType;

/**
 * Шаблон меню с постраничным выводом смешанных кнопок. На странице
 * размещается до 28 кнопок; каждая видимая кнопка переключения страниц
 * вперед-назад занимает одно из этих мест.
 */
public class ShowcaseServiceMenuTemplate extends BaseMenuTemplate {
	private static final int MAX_COLUMN = 7;
	private static final int MAX_ROW = 4;
	private static final int MIX_AREA_BTNS = 28;
	/**
	 * Upper bound for the "mixed0".."mixed89" ids searched in the markup.
	 */
	private static final int MIX_AREA_MAX_BTNS = 90;
	private static final String DEFAULT_STYLE = "default-mixed";
	private static final String TEXT_TPL_PREV = "mixed_prev";
	private static final String TEXT_TPL_NEXT = "mixed_next";

	private final List<MenuButton> mixedButtons;
	private final ButtonArea hotArea;
	private final ButtonArea groupArea;
	private final ButtonArea serviceArea;
	private final ButtonArea mixedArea;
	private final ButtonArea prevgroupArea;
	/**
	 * Style classes a button may take; any other class from an init falls back to the default
	 * style. addUserStylesheet adds to this set.
	 */
	private final Set<String> styles = new HashSet<>();
	private SButton mixedPrev;	
	private SButton mixedNext;
	/**
	 * Visible grid; mixed nodes not on the current page are parked in containerMixedGrid.
	 */
	@FXML private GridPane realMixedGrid;
	@FXML private GridPane containerMixedGrid;
	/**
	 * Index of the first item on the current page; the nth init and the nth button share an index.
	 */
	private int currMixShift;
	/**
	 * Number of items shown on the current page; a next press advances currMixShift by exactly
	 * this.
	 */
	private int currMixBtnCount;
	private int currentPage;
	private int pageCount;	
	private String tplTextPrev;
	private String tplTextNext;
	
	public ShowcaseServiceMenuTemplate(String screenId) {
		super(screenId);
		styles.add("light");
		styles.add("dark");
		styles.add("black");
		styles.add("white");
		styles.add("default-prevgroup-pressed");
		mixedButtons = new LinkedList<>();
		hotArea = new VoidButtonArea();
		groupArea = new InfiniteButtonArea(null);
		prevgroupArea = new InfiniteButtonArea(null);
		serviceArea = new InfiniteButtonArea(null);
		mixedArea = new InfiniteButtonArea(inits -> {
			currMixShift = currMixBtnCount = 0;
			currentPage = 1;
			mixedPrev.setVisible(false);
			// Next is needed only when there are more than 28 items, since 28 fill the first page
			// without it.
			mixedNext.setVisible(inits != null && inits.size() > MIX_AREA_BTNS);
			pageCount = calcPageCount(inits == null ? 0 : inits.size());
			initMenuButtons(mixedButtons, inits);
		});
	}
		
	@Override
	public void init() throws FxInitException {
		super.init();
		// Buttons are found as mixed0, mixed1 and so on, so list index i matches node id mixed<i>,
		// which placeButton and returnButtons rely on.
		fill(mixedButtons, "mixed");
		mixedPrev = searchButton("mixedPrev", true);
		mixedNext = searchButton("mixedNext", true);
		mixedPrev.setListener(new LocalNaviListener("prev"));
		mixedNext.setListener(new LocalNaviListener("next"));
		// Caption patterns come from the skin; placeButtons formats them with the target page and
		// the page count.
		SimpleMessageTemplate smt = new SimpleMessageTemplate(TEXT_TPL_PREV);
		ScreenProcessor.process("skin", smt);
		tplTextPrev = smt.getValue();
		smt = new SimpleMessageTemplate(TEXT_TPL_NEXT);
		ScreenProcessor.process("skin", smt);
		tplTextNext = smt.getValue();
	}
	
	private void fill(List<MenuButton> list, String prefix) throws FxInitException {
		// Stops at the first missing id, so a gap in the numbering leaves every later button out
		// of the list.
		for (int i = 0; i < MIX_AREA_MAX_BTNS; i++) {
			MenuButton mb = searchMenuButton(prefix + i, prefix);
			if (mb != null) {
				list.add(mb);
			} else {
				break;
			}
		}
	}
	
	private void initMenuButtons(List<MenuButton> buttons, List<MenuButtonInit> inits) {
		setVisibleAllMixedButtons(false);
		if (inits != null) {
			for (int i = 0; i < buttons.size() && i < inits.size(); i++) {
				MenuButtonInit mbi = inits.get(i);
				MenuButton mb = buttons.get(i);
				mb.setListener(mbi.getListener());
				mb.setLocked(mbi.isDisable());
				mb.resetStyles();
				// A null or unknown class gets the default style; only a non-empty unknown class
				// is reported.
				if (styles.contains(mbi.getStyleClass())) {
					mb.addStyleClass(mbi.getStyleClass());
				} else {
					if (mbi.getStyleClass() != null && !mbi.getStyleClass().isEmpty()) {
						GuiNotifier.notifyProblemOnce("Button style " + mbi.getStyleClass() + " is not found");
					}
					mb.addStyleClass(DEFAULT_STYLE);
				}
				String fullPath = mbi.getLogo() != null && !mbi.getLogo().isEmpty() 
						? Locator.getPath("/gui/skin/{name}/img/" + mbi.getLogo()) : null;
				mb.setLogo(fullPath);
				// The tag image is picked by the button's tag size, falling back to the "default"
				// entry when that size has no usable path.
				mb.setTag(processTagImagePath(mbi, mb.getTagSize()));
				mb.setComm(mbi.getComm());
			}
			// All nodes go back to the container before the first page is laid out, so buttons
			// from an earlier page do not stay in the grid.
			returnButtons();
			int minSize = Math.min(MIX_AREA_BTNS, inits.size());
			// The first page never shows prev; with more than 28 items, next takes a cell and 27
			// are placed.
			placeButtons(minSize, 0, false, inits.size() > MIX_AREA_BTNS);
		}		
	}
	
	private String processImagePath(String path) {
		return path != null && !path.isEmpty() 
				? Locator.getPath("/gui/skin/{name}/img/" + path) : null;
	}
	
	private String processTagImagePath(MenuButtonInit mbi, String size) {
		Map<String, String> tags = mbi.getTag();
		if (tags != null && !tags.isEmpty()) {			
			String res = processImagePath(tags.get(size));
			if (res == null) {
				res = processImagePath(tags.get("default"));
			}
			return res;
		} else {
			return null;
		}
	}
	
	private void setVisibleAllMixedButtons(boolean visible) {
		for (MenuButton mb : mixedButtons) {
			mb.setVisible(visible);
		}
	}

	/**
	 * The first page holds 28 items if everything fits, otherwise 27 because the next button takes
	 * a cell. Middle pages hold 26 (prev and next), and the last page up to 28. For example, 60
	 * items give 27 + 26 + 7, so 3 pages. Counts above the buttons found are treated as that many.
	 */
	private int calcPageCount(int size) {
		if (size <= 0) return 0;
		int buttons = size;
		if (buttons > mixedButtons.size()) buttons = mixedButtons.size();
		boolean first = true;
		int res = 0;
		while (buttons > 0) {
			int sub;
			if ((!first && buttons > MIX_AREA_BTNS - 1) || (first && buttons > MIX_AREA_BTNS)) {
				if (first) {
					first = false;
					sub = MIX_AREA_BTNS - 1;
				} else {
					sub = MIX_AREA_BTNS - 2;
				}
			} else {
				sub = MIX_AREA_BTNS;
			}
			buttons -= sub;
			res++;
		}
		return res;
	}
	
	private void placeButtons(int bSize, int startIndex, boolean visiblePrev, boolean visibleNext) {
		// Each caption gets the page it leads to as the first argument and the total page count as
		// the second.
		mixedPrev.setText(MessageFormat.format(tplTextPrev, currentPage - 1, pageCount));
		mixedNext.setText(MessageFormat.format(tplTextNext, currentPage + 1, pageCount));
		// Cells left after the visible nav buttons: 28, 27 or 26, then capped by the items
		// remaining.
		currMixBtnCount = MIX_AREA_BTNS;
		if (visiblePrev) {
			currMixBtnCount--;
		}
		if (visibleNext) {
			currMixBtnCount--;
		}
		if (bSize < currMixBtnCount) {
			currMixBtnCount = bSize;
		}
		int addBtn = 0, btnIdx = 0, shift = 0, idxCorrection = 0;
		boolean end = false;
		for (int i = 0; i < MAX_ROW && currMixBtnCount > 0; i++) {
			// Once prev has taken a cell in row 0, later rows index one lower so items stay
			// contiguous: with prev, row 0 holds start..start+5 and row 1 begins at start + 7 + 0
			// - 1 = start+6.
			if (shift == 1) {
				idxCorrection = -1;
			}
			shift = 0;
			for (int j = 0; (j + shift) < MAX_COLUMN; j++) {
				// Prev occupies the first column of row 0, so that row fills from the second
				// column and holds six items.
				if (visiblePrev && i == 0) {
					shift = 1;
				}
				btnIdx = startIndex + i * MAX_COLUMN + j + idxCorrection;
				placeButton(i, j+shift, btnIdx);
				mixedButtons.get(btnIdx).setVisible(true);
				addBtn++;
				if (addBtn >= currMixBtnCount) {
					end = true;
					break;
				}
			}
			if (end) break;
		}
		// Next goes to the bottom-right cell, which is free whenever next is visible because the
		// count was lowered for it; it is removed first because a node can be a child of a pane
		// only once.
		realMixedGrid.getChildren().remove(mixedNext.getNode());
		realMixedGrid.add(mixedNext.getNode(), MAX_COLUMN, MAX_ROW);
	}
	
	private void placeButton(int rowIdx, int columnIdx, int bNumber) {
		Node n = containerMixedGrid.lookup("#mixed" + bNumber);
		if (n != null) {
			containerMixedGrid.getChildren().remove(n);
			// Grid positions are offset by one from the row and column indexes.
			realMixedGrid.add(n, columnIdx + 1, rowIdx + 1);
		}
	}
	
	private void returnButtons() {
		// Scans all 90 possible ids, so any node left in the grid, whichever page placed it, is
		// parked again at cell 0,0 of the container.
		for (int i = 0; i < MIX_AREA_MAX_BTNS; i++) {
			Node mb = realMixedGrid.lookup("#mixed" + i);
			if (mb != null) {
				realMixedGrid.getChildren().remove(mb);
				containerMixedGrid.add(mb, 0, 0);
			}
		}
	}

	public ButtonArea getHotArea() {
		return hotArea;
	}

	public ButtonArea getServiceArea() {
		return serviceArea;
	}

	public ButtonArea getGroupArea() {
		return groupArea;
	}

	public ButtonArea getMixedArea() {
		return mixedArea;
	}

	public ButtonArea getPrevGroupArea() {
		return prevgroupArea;
	}
	
	/**
	 * Подключение еще одной таблицы стилей. Названия стилей из нее
	 * добавляются к допустимым стилям кнопок.
	 * @param url адрес таблицы стилей
	 */
	public void addUserStylesheet(String url) {
		// Only buttons set up after this call can take the new style names, because the check
		// happens when inits are copied onto buttons.
		styles.addAll(StyleExtractor.extractStyles(url));
		getPane().getStylesheets().add(url);
	}

	/**
	 * Moves between pages of the mixed area and does nothing while the area has no inits.
	 */
	private class LocalNaviListener implements ButtonListener {
		private final String actionType;
		
		public LocalNaviListener(String actionType) {
			this.actionType = actionType;
		}

		@Override
		public void onAction() {
			if (mixedArea.getInits() != null) {
				if (ActionType.isNext(actionType)) {
					// Worked case with 60 items: page 1 shows 27 (shift 0); next gives shift 27
					// with 26 items, and next again gives shift 53 with the last 7.
					currMixShift+=currMixBtnCount;
					currentPage++;					
				} else {
					// Back undoes those moves: from 53 the shift is above 27, so 26 is subtracted
					// to reach 27; from 27 it is not, so 27 is subtracted to reach 0.
					currMixShift-= currMixShift > MIX_AREA_BTNS - 1 ? MIX_AREA_BTNS - 2 : MIX_AREA_BTNS - 1;
					currentPage--;
				}
				boolean visiblePrev = currMixShift > 0;
				// Next is needed when the remaining items will not fit in the 27 cells that are
				// left once a prev button is shown.
				// Items beyond the buttons found get no button, so they are not paged to.
				int size = Math.min(mixedArea.getInits().size(), mixedButtons.size());
				boolean visibleNext = (currMixShift + MIX_AREA_BTNS - 1) < size;
				int bSize = size - currMixShift;
				// Capped at 28 here; placeButtons lowers it further for the visible nav buttons.
				bSize = bSize > MIX_AREA_BTNS ? MIX_AREA_BTNS : bSize;
				mixedPrev.setVisible(visiblePrev);
				mixedNext.setVisible(visibleNext);
				setVisibleAllMixedButtons(false);
				returnButtons();
				placeButtons(bSize, currMixShift, visiblePrev, visibleNext);
			}
		}		
	}
	
	@Override
	public String toString() {
		return "ShowcaseServiceMenuTemplate{}";
	}
}
