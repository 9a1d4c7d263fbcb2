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
import plfx.screen.menu.area.ListButtonArea;
import plfx.screen.menu.area.VoidButtonArea;
import plfx.screen.menu.button.MenuButton;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.util.Locator;

import ru.softlogic.input.model.screen.ActionType;

/**
 * Шаблон экрана с группами услуг. 
 * 
 */
public class ShowcaseServiceGroupMenuTemplate extends BaseMenuTemplate {

  /**
   * The mixed grid is 7 columns by 3 rows, which matches MIX_AREA_BTNS = 21 cells per page.
   */
  private static final int MAX_COLUMN = 7;
  private static final int MAX_ROW = 3;
  private static final int MIX_AREA_BTNS = 21;
  /**
   * Upper bound for the "mixed0".."mixed89" ids.
   */
  private static final int MIX_AREA_MAX_BTNS = 90;
  private static final int GRP_AREA_MAX_BTNS = 30;
  private static final String DEFAULT_STYLE = "default-mixed";
  private static final String TEXT_TPL_PREV = "mixed_prev";
  private static final String TEXT_TPL_NEXT = "mixed_next";

  private final List<MenuButton> mixedButtons;
  private final List<MenuButton> groupButtons;
  
  private final ButtonArea hotArea;
  private final ButtonArea groupArea;
  private final ButtonArea serviceArea;
  private final ButtonArea mixedArea;
  private final ButtonArea prevgroupArea;
  
  private final Set<String> styles = new HashSet<>();

  private SButton mixedPrev;
  private SButton mixedNext;
  
  @FXML private GridPane realMixedGrid;
  @FXML private GridPane containerMixedGrid;
  
  /**
   * currMixShift is the index of the first mixed init shown. currMixBtnCount is how many are shown
   * on this page.
   */
  private int currMixShift;
  private int currMixBtnCount;
  /**
   * currentPage is 1-based and is kept in step with the navigation buttons. pageCount comes from
   * calcPageCount().
   */
  private int currentPage; 
  private int pageCount; 
  private String tplTextPrev;
  private String tplTextNext;

  public ShowcaseServiceGroupMenuTemplate(String screenId) {
    super(screenId);

    styles.add("light");
    styles.add("dark");
    styles.add("black");
    styles.add("white");
    styles.add("default-prevgroup-pressed");
    
    mixedButtons = new LinkedList<MenuButton>();
    
    hotArea = new VoidButtonArea();
    groupButtons = new LinkedList<MenuButton>();
    // Group buttons here are handled entirely by ListButtonArea with its own default style. This
    // class only collects them.
    groupArea = new ListButtonArea(groupButtons, "default-group", styles);

    prevgroupArea = new InfiniteButtonArea(null);
    serviceArea = new InfiniteButtonArea(null);

    
    // New inits reset paging to page 1 and recompute pageCount before the buttons are placed,
    // because placeButtons() prints both on the navigation buttons.
    mixedArea = new InfiniteButtonArea(inits -> {
      currMixShift = 0;
      currMixBtnCount = 0;
      currentPage  = 1;
      // mixedPrev and mixedNext are set in init(), so this callback must not run before init().
      mixedPrev.setVisible(false);
      mixedNext.setVisible(inits != null && inits.size() > MIX_AREA_BTNS);
      pageCount = calcPageCount(inits == null ? 0 : inits.size());
      initMenuButtons(mixedButtons, inits);
    });
  }

  @Override
  public void init() throws FxInitException {
    super.init();

    fill(groupButtons, "group", GRP_AREA_MAX_BTNS);
    fill(mixedButtons, "mixed", MIX_AREA_MAX_BTNS);
    
    mixedPrev = searchButton("mixedPrev", true);
    mixedNext = searchButton("mixedNext", true);

    mixedPrev.setListener(new LocalNaviListener("prev"));
    mixedNext.setListener(new LocalNaviListener("next"));

    // The prev and next captions are skin message templates. placeButtons() formats them with the
    // target page number and pageCount.
    SimpleMessageTemplate smt = new SimpleMessageTemplate(TEXT_TPL_PREV);
    ScreenProcessor.process("skin", smt);
    tplTextPrev = smt.getValue();
    smt = new SimpleMessageTemplate(TEXT_TPL_NEXT);
    ScreenProcessor.process("skin", smt);
    tplTextNext = smt.getValue();

  }
  
  /**
   * Поиск кнопок и добавление их в список. Для добавления кнопок необходимо установить в атрибут
   * id кнопки строку prefix номер. Номер начинается с нуля и увеличивается на единицу.
   * 
   * @param list
   *          список, в который будут добавлены найденные кнопки
   * @param prefix
   *          префикс, с которого начинается id кнопки
   * @param max
   *          максимальное количество искомых кнопок
   * @throws FxInitException
   */
  private void fill(List<MenuButton> list, String prefix, int max) throws FxInitException {
    // Stops at the first missing id, so button ids must be consecutive from 0.
    for (int i = 0; i < max; i++) {
      MenuButton mb = searchMenuButton(prefix + i, prefix);
      if (mb == null)
        break;
      list.add(mb);
    }
  }

  /**
   * Установка параметров кнопкам: обработчик, блокировка, стиль, иконка, тэг, комиссия.
   * 
   * @param buttons
   *          Список кнопок
   * @param inits
   *          Список кнопок на инициализацию
   */
  private void initMenuButtons(List<MenuButton> buttons, List<MenuButtonInit> inits) {
    setVisibleAllMixedButtons(false);
    if (inits != null) {
      for (int i = 0; i < buttons.size() && i < inits.size(); i++) {
        MenuButtonInit mbi = inits.get(i);
        MenuButton mb = buttons.get(i);

        mb.setListener(mbi.getListener());

        mb.setLocked(mbi.isDisable());
        mb.resetStyles();

        if (styles.contains(mbi.getStyleClass())) {
          mb.addStyleClass(mbi.getStyleClass());
        } else {
          if (mbi.getStyleClass() != null && !mbi.getStyleClass().isEmpty())
            GuiNotifier.notifyProblemOnce("Button style " + mbi.getStyleClass() + " is not found");
          mb.addStyleClass(DEFAULT_STYLE);
        }
        String fullPath = mbi.getLogo() != null && !mbi.getLogo().isEmpty()
            ? Locator.getPath("/gui/skin/{name}/img/" + mbi.getLogo()) : null;
        mb.setLogo(fullPath);
        // The tag image is chosen by the button's tag size, falling back to the "default" entry.
        mb.setTag(processTagImagePath(mbi, mb.getTagSize()));
        mb.setComm(mbi.getComm());
      }
      
      returnButtons();
      int minSize = Math.min(MIX_AREA_BTNS, inits.size());
      placeButtons(minSize, 0, false, inits.size() > MIX_AREA_BTNS);
    }
  }
  
  /**
   * Обработка пути пиктограммы. Если путь не пуст, то формируется полный путь в
   * каталоге изображений скина.
   * 
   * @param path
   *          путь пиктограммы
   * @return возвращает null, если путь пуст, иначе полный путь
   */
  private String processImagePath(String path) {
    return path != null && !path.isEmpty() ? Locator.getPath("/gui/skin/{name}/img/" + path) : null;
  }
  
  /**
   * Обработка путей ко всем типам пиктограмм для тэга
   * 
   * @param mbi
   *          объект, содержащий информацию о кнопке
   * @param size
   *          размер тэга, для которого следует брать пиктограмму
   * @return путь к файлу пиктограммы тэга
   */
  private String processTagImagePath(MenuButtonInit mbi, String size ) {
    Map<String, String> tags = mbi.getTag();
    if (tags != null && !tags.isEmpty()) {
      // If the sized entry is missing or empty, the "default" entry is tried. The result is null
      // if both are absent.
      String res = processImagePath(tags.get(size));
      if (res == null) {
        res = processImagePath(tags.get("default"));
      }
      return res;
    } else {
      return null;
    }
  }

  /**
   * Установка видимости всех кнопок услуг
   * 
   * @param visible
   *          true - сделать видимыми кнопки услуг, false - невидимыми
   */
  private void setVisibleAllMixedButtons(boolean visible) {
    for (MenuButton mb : mixedButtons) {
      mb.setVisible(visible);
    }
  }
  
  /**
   * Расчет количества страниц в зависимости от количества кнопок
   * @param size
   *          Количество кнопок
   * @return Расчитанное количество страниц
   */
  private int calcPageCount(int size) {
    // An empty or null list gives 0 pages.
    if (size <= 0)
      return 0;
    int buttons = size;
    
    if (buttons > mixedButtons.size()) {
      buttons = mixedButtons.size();
    }
    
    int sub;
    boolean first = true;
    int res = 0;
    while (buttons > 0) {
      // The first page gives up one cell to "next", and middle pages give up two for "prev" and
      // "next". Only the last page keeps all 21. For example, 21 buttons give 1 page, 22 give 2
      // (20+2), and 45 give 3 (20+19+6).
      if (first && buttons > MIX_AREA_BTNS || !first && buttons > MIX_AREA_BTNS - 1) {
        if (first) {
          sub = MIX_AREA_BTNS - 1;
          first = false;
        } else {
          sub = MIX_AREA_BTNS - 2;
        }
      } else {
        sub = MIX_AREA_BTNS;
      }
      buttons -= sub;
      res ++;
    }
    return res;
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
    
    // The "prev" and "next" captions show the target page number and pageCount.
    mixedPrev.setText(MessageFormat.format(tplTextPrev, currentPage - 1, pageCount));
    mixedNext.setText(MessageFormat.format(tplTextNext, currentPage + 1, pageCount));
    
    // Each visible navigation button takes one of the 21 cells.
    currMixBtnCount = MIX_AREA_BTNS; 
    if (visiblePrev)
      currMixBtnCount--;
    if (visibleNext)
      currMixBtnCount--;
    if (bSize < currMixBtnCount) {
      currMixBtnCount = bSize;
    }
    
    int addBtn = 0;
    int btnIdx = 0;
    int shift = 0;
    int idxCorrection = 0;
    boolean end = false;
    // Cells are filled row by row. When "prev" is visible, it occupies column 0 of row 0, and
    // later rows take their index one lower to compensate.
    for (int i = 0; i < MAX_ROW && currMixBtnCount > 0; i++) {
      if (shift == 1) 
        idxCorrection = -1;
      shift = 0;
      for (int j = 0; j + shift < MAX_COLUMN; j++) {        
        if (visiblePrev && i == 0)
          shift = 1;
        btnIdx = startIndex + i * MAX_COLUMN + j + idxCorrection;
        placeButton(i, j + shift, btnIdx);
        // mixedButtons.get() needs btnIdx to be within the buttons found by fill().
        mixedButtons.get(btnIdx).setVisible(true);
        addBtn++;
        if (addBtn >= currMixBtnCount) {
          end = true;
          break;
        }
      }
      if (end)
        break;
    }
    // The "next" node is removed before being added again, because GridPane rejects a node that is
    // already its child. It is then pinned to cell (7,4) after the buttons.
    realMixedGrid.getChildren().remove(mixedNext.getNode());
    realMixedGrid.add(mixedNext.getNode(), MAX_COLUMN, MAX_ROW + 1);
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
    Node n = containerMixedGrid.lookup("#mixed" + bNumber);
    if (n != null) {
      containerMixedGrid.getChildren().remove(n);
      // A one-column and two-row offset into the real grid. For example, cell (0,0) becomes column
      // 1, row 2.
      realMixedGrid.add(n, columnIdx + 1, rowIdx + 2);

    }
  }
  
  /**
   * Возврат всех кнопок обратно в контейнер кнопок, убирает их из сетки
   */
  private void returnButtons() {
    // Moves every mixed button back to the hidden container, because placeButton() only takes
    // nodes from there.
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
      if (mixedArea.getInits() != null) {

        if (ActionType.isNext(actionType)) {
          // "Next" advances by the number shown on this page, either 20 or 19.
          currMixShift = currMixShift + currMixBtnCount;
          currentPage++;
        } else {
          // "Back" steps 19 past the first page and 20 otherwise. For example, shifts run 0 → 20 →
          // 39 going forward, and 39 → 20 → 0 going back.
          currMixShift = currMixShift - (currMixShift > MIX_AREA_BTNS - 1 ? MIX_AREA_BTNS - 2 : MIX_AREA_BTNS - 1 );
          currentPage--;
        }
        boolean visiblePrev = currMixShift > 0;
        // Items beyond the buttons found get no button, so they are not paged to.
        int size = Math.min(mixedArea.getInits().size(), mixedButtons.size());
        // "Next" stays visible while at least 21 items remain from the current shift.
        boolean visibleNext = currMixShift + MIX_AREA_BTNS - 1 < size;
        int bSize = size - currMixShift;
        bSize = bSize > MIX_AREA_BTNS ? MIX_AREA_BTNS : bSize;
        mixedPrev.setVisible(visiblePrev);
        mixedNext.setVisible(visibleNext);
        setVisibleAllMixedButtons(false);
        returnButtons();
        placeButtons(bSize, currMixShift, visiblePrev, visibleNext);
      }
    }
  };
  
  @Override
  public String toString() {
    return "ShowcaseServiceGroupMenuTemplate{" + 
        "}"; 
        
  }
}
