package plfx.showcase.screen.menu.group;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;

import plfx.GuiNotifier;
import plfx.element.ButtonListener;
import plfx.element.FxInitException;
import plfx.element.SButton;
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
 * Шаблон экрана с группами услуг. 
 * 
 */
public class ShowcaseGroupMenuTemplate extends BaseMenuTemplate {

  /**
   * The grid is 4 columns by 3 rows, which matches GRP_AREA_BTNS = 12 cells on one page.
   */
  private static final int MAX_COLUMN = 4;
  private static final int MAX_ROW = 3;
  private static final int GRP_AREA_BTNS = 12;
  /**
   * Upper bound for the "group0".."group29" ids that fill() searches for and returnButtons() moves
   * back.
   */
  private static final int GRP_AREA_MAX_BTNS = 30;
  /**
   * Style applied when a button's requested style class is not in the styles set.
   */
  private static final String DEFAULT_STYLE = "default-group";


  private final List<MenuButton> groupButtons;
  
  private final ButtonArea hotArea;
  private final ButtonArea groupArea;
  private final ButtonArea serviceArea;
  private final ButtonArea mixedArea;
  private final ButtonArea prevgroupArea;
  
  /**
   * Only style classes in this set are applied as given. addUserStylesheet() adds the classes
   * extracted from user stylesheets.
   */
  private final Set<String> styles = new HashSet<>();

  private SButton grpPrev;
  private SButton grpNext;
  
  @FXML private GridPane realGroupGrid;
  @FXML private GridPane containerGroupGrid;
  
  /**
   * Index in the inits list of the first group shown on the current page.
   */
  private int currGrpShift;
  /**
   * Number of group buttons placed on the current page. The "next" listener adds it to
   * currGrpShift.
   */
  private int currGrpBtnCount;
  
  public ShowcaseGroupMenuTemplate(String screenId) {
    super(screenId);

    styles.add("light");
    styles.add("dark");
    styles.add("black");
    styles.add("white");
    styles.add("default-prevgroup-pressed");
    
    groupButtons = new LinkedList<MenuButton>();
    
    hotArea = new VoidButtonArea();

    // Runs each time new inits arrive: paging restarts at the first page, and "next" is shown only
    // when more than 12 groups exist.
    groupArea = new InfiniteButtonArea(inits -> {
      currGrpShift = 0;
      currGrpBtnCount = 0;
      // grpPrev and grpNext are assigned in init(), so this callback must not fire before init()
      // has run.
      grpPrev.setVisible(false);
      grpNext.setVisible(inits != null && inits.size() > GRP_AREA_BTNS);
      initMenuButtons(groupButtons, inits);
    });

    prevgroupArea = new InfiniteButtonArea(null);
    serviceArea = new InfiniteButtonArea(null);
    mixedArea = new InfiniteButtonArea(null);
  }

  @Override
  public void init() throws FxInitException {
    super.init();

    // Buttons are collected before navigation setup; groupButtons order is the "groupN" index
    // order that placeButtons relies on.
    fill(groupButtons, "group");
    
    grpPrev = searchButton("grpPrev", true);
    grpNext = searchButton("grpNext", true);
    
    grpPrev.setListener(new LocalNaviListener("prev"));
    grpNext.setListener(new LocalNaviListener("next"));

  }
  
  /**
   * Поиск кнопок и добавление их в список. Для добавления кнопок необходимо установить в атрибут
   * id кнопки строку prefix номер. Номер начинается с нуля и увеличивается на единицу.
   * 
   * @param list
   *          список, в который будут добавлены найденные кнопки
   * @param prefix
   *          префикс, с которого начинается id кнопки
   * @throws FxInitException
   */
  private void fill(List<MenuButton> list, String prefix) throws FxInitException {
    // Stops at the first missing id, so the ids must be consecutive from 0. For example, with
    // group0..group4 and group6 present, only five buttons are collected.
    for (int i = 0; i < GRP_AREA_MAX_BTNS; i++) {
      MenuButton mb = searchMenuButton(prefix + i, prefix);
      if (mb == null)
        break;
      list.add(mb);
    }
  }

  /**
   * Установка параметров кнопкам: обработчик, блокировка, стиль, иконка.
   * 
   * @param buttons
   *          Список кнопок
   * @param inits
   *          Список кнопок на инициализацию
   */
  private void initMenuButtons(List<MenuButton> buttons, List<MenuButtonInit> inits) {
    // Every button is hidden first, so buttons left over from a longer previous list do not stay
    // visible.
    setVisibleAllGroupButtons(false);
    if (inits != null) {
      // Extra inits beyond the number of buttons found are ignored, as are extra buttons beyond
      // the number of inits.
      for (int i = 0; i < buttons.size() && i < inits.size(); i++) {
        MenuButtonInit mbi = inits.get(i);
        MenuButton mb = buttons.get(i);

        mb.setListener(mbi.getListener());

        mb.setLocked(mbi.isDisable());
        // Styles are reset so a class from the button's previous use does not carry over.
        mb.resetStyles();

        if (styles.contains(mbi.getStyleClass())) {
          mb.addStyleClass(mbi.getStyleClass());
        } else {
          // A missing or empty style quietly falls back to the default. Only a named but unknown
          // style is reported.
          if (mbi.getStyleClass() != null && !mbi.getStyleClass().isEmpty())
            GuiNotifier.notifyProblemOnce("Button style " + mbi.getStyleClass() + " is not found");
          mb.addStyleClass(DEFAULT_STYLE);
        }
        String fullPath = mbi.getLogo() != null && !mbi.getLogo().isEmpty()
            ? Locator.getPath("/gui/skin/{name}/img/" + mbi.getLogo()) : null;
        mb.setLogo(fullPath);

      }
      
      // Buttons must be back in containerGroupGrid before placing, because placeButton() looks
      // only in that container.
      returnButtons();
      int minSize = Math.min(GRP_AREA_BTNS, inits.size());
      // The first page never has "prev", so up to 12 cells are available, minus one if "next" is
      // shown.
      placeButtons(minSize, 0, false, inits.size() > GRP_AREA_BTNS);
    }
  }
  
  /**
   * Установка видимости всех кнопок групп
   * 
   * @param visible
   *          true - сделать видимыми кнопки групп, false - невидимыми
   */
  private void setVisibleAllGroupButtons(boolean visible) {
    for (MenuButton mb : groupButtons) {
      mb.setVisible(visible);
    }
  }
  
  /**
   * Размещение кнопок в сетке. Можно указать начальную кнопку и
   * количество кнопок, которые нужно разместить.
   * 
   * @param bSize
   *          Количество кнопок
   * @param startIndex
   *          Начальная кнопка
   * @param visiblePrev
   *          Показать/не показать кнопку перехода на предыдущую страницу
   * @param visibleNext
   *          Показать/не показать кнопку перехода на следующую страницу
   */
  private void placeButtons(int bSize, int startIndex, boolean visiblePrev, boolean visibleNext) {
    // Each visible navigation button takes one of the 12 cells. For example, with both shown, 10
    // groups fit.
    currGrpBtnCount = GRP_AREA_BTNS; 
    if (visiblePrev)
      currGrpBtnCount--;
    if (visibleNext)
      currGrpBtnCount--;
    if (bSize < currGrpBtnCount) {
      currGrpBtnCount = bSize;
    }
    
    int addBtn = 0;
    int btnIdx = 0;
    int shift = 0;
    int idxCorrection = 0;
    boolean end = false;
    // Cells are filled row by row. When "prev" is visible, it occupies column 0 of row 0, so that
    // row holds only 3 buttons.
    for (int i = 0; i < MAX_ROW && currGrpBtnCount > 0; i++) {
      // After a row that was shifted, later rows take their index one lower. For example, with
      // startIndex 11 and prev shown, row 0 holds 11..13 and row 1 starts at 14, not 15.
      if (shift == 1) 
        idxCorrection = -1;
      shift = 0;
      for (int j = 0; j + shift < MAX_COLUMN; j++) {        
        if (visiblePrev && i == 0)
          shift = 1;
        btnIdx = startIndex + i * MAX_COLUMN + j + idxCorrection;
        placeButton(i, j + shift, btnIdx);
        // groupButtons.get() needs btnIdx to be within the buttons found by fill().
        groupButtons.get(btnIdx).setVisible(true);
        addBtn++;
        if (addBtn >= currGrpBtnCount) {
          end = true;
          break;
        }
      }
      if (end)
        break;
    }

  }

  /**
   * Размещение кнопки с определенным порядковым номером в указанную ячейку. Номера ячеек начинаются
   * с нуля.
   * 
   * @param rowIdx
   *          Номер строки
   * @param columnIdx
   *          номер колонки
   * @param bNumber
   *          номер кнопки
   */
  private void placeButton(int rowIdx, int columnIdx, int bNumber) {
    // Only a node still in the container is moved. A button already in the real grid, or one with
    // no node, is skipped silently.
    Node n = containerGroupGrid.lookup("#group" + bNumber);
    if (n != null) {
      containerGroupGrid.getChildren().remove(n);
      // The real grid is addressed with doubled indices, so buttons land on even columns and odd
      // rows. For example, cell (row 1, col 2) becomes column 4, row 3.
      realGroupGrid.add(n, columnIdx * 2, 1 + rowIdx * 2);

    }
  }
  
  /**
   * Возврат всех кнопок обратно в контейнер кнопок, убирает их из сетки
   */
  private void returnButtons() {
    for (int i = 0; i < GRP_AREA_MAX_BTNS; i++) {
      Node mb = realGroupGrid.lookup("#group" + i);
      if (mb != null) {
        realGroupGrid.getChildren().remove(mb);
        // All returned buttons are stacked in cell (0,0) of the hidden container grid.
        containerGroupGrid.add(mb, 0, 0);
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
   * The extracted classes are registered before the stylesheet is added, so they are accepted on
   * the next initMenuButtons().
   */
  public void addUserStylesheet(String url) {
    styles.addAll(StyleExtractor.extractStyles(url));
    getPane().getStylesheets().add(url);
  }
  
  /**
   * Обработчик нажатия на кнопки переключателей страниц
   */
  private class LocalNaviListener implements ButtonListener {
    private final String actionType;

    public LocalNaviListener(String actionType) {
      this.actionType = actionType;
    }

    @Override
    public void onAction() {
      if (groupArea.getInits() != null) {

        if (ActionType.isNext(actionType)) {
          // "Next" advances by exactly the number of groups shown on this page, either 11 or 10.
          currGrpShift = currGrpShift + currGrpBtnCount;
        } else {
          // "Back" steps 10 when the shift is past the first page and 11 otherwise. For example,
          // shifts run 0 → 11 → 21 going forward, and 21 → 11 → 0 going back.
          currGrpShift = currGrpShift - (currGrpShift > GRP_AREA_BTNS - 1 ? GRP_AREA_BTNS - 2 : GRP_AREA_BTNS -1 );
        }
        boolean visiblePrev = currGrpShift > 0;
        // Groups beyond the buttons found get no button, so they are not paged to.
        int size = Math.min(groupArea.getInits().size(), groupButtons.size());
        // "Next" stays visible while at least 12 groups remain from the current shift.
        boolean visibleNext = currGrpShift + GRP_AREA_BTNS - 1 < size;
        int bSize = size - currGrpShift;
        bSize = bSize > GRP_AREA_BTNS ? GRP_AREA_BTNS : bSize;
        grpPrev.setVisible(visiblePrev);
        grpNext.setVisible(visibleNext);
        setVisibleAllGroupButtons(false);
        // Buttons are hidden and returned before placing, so the grid holds only this page's
        // buttons.
        returnButtons();
        placeButtons(bSize, currGrpShift, visiblePrev, visibleNext);
      }
    }
  };
  
  @Override
  public String toString() {
    return "ShowcaseGroupMenuTemplate{" + 
        "}";
    		
  }
}
