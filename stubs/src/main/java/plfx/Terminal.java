// Stand-in for the terminal program: opens one screen of the skin with sample data and prints what it reports.
package plfx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import plfx.element.SimpleSButton;
import plfx.input.keyboard.KeyboardModelListener;
import plfx.input.keyboard.letter.Layout;
import plfx.input.keyboard.letter.LayoutLoader;
import plfx.model.action.LockableActionNotifier;
import plfx.model.textfield.FieldListener;
import plfx.model.textfield.TextFieldModel;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.BaseFxScreenTemplate;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.menu.BaseMenuTemplate;
import plfx.screen.menu.button.MenuButtonInit;
import plfx.screen.offer.OfferScreenListener;
import plfx.screen.utility.search.SearchListener;
import plfx.showcase.input.keyboard.digital.ShowcaseDigitalKeyboard;
import plfx.showcase.keyboard.letter.ShowcaseLetterKeyboard;
import plfx.showcase.screen.help.ShowcaseHelpScreen;
import plfx.showcase.screen.help.ShowcaseHelpTemplate;
import plfx.showcase.screen.input.date.ShowcaseDateTemplate;
import plfx.showcase.screen.input.group.ShowcaseGroupFactory;
import plfx.showcase.screen.input.print.ShowcasePrintFactory;
import plfx.showcase.screen.input.selector.ShowcasePayTplSelectorTemplate;
import plfx.showcase.screen.input.table.ShowcaseTableTemplate;
import plfx.showcase.screen.menu.group.ShowcaseGroupMenuTemplate;
import plfx.showcase.screen.menu.service.ShowcaseServiceGroupMenuTemplate;
import plfx.showcase.screen.menu.service.ShowcaseServiceMenuTemplate;
import plfx.showcase.screen.offer.ShowcaseOfferScreen;
import plfx.showcase.screen.offer.ShowcaseOfferTemplate;
import plfx.showcase.screen.utility.search.ShowcaseSearchScreen;
import plfx.showcase.screen.utility.search.ShowcaseSearchTemplate;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.Field;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteDataStore;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.checkbox.CheckBoxField;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.field.table.TableColumn;
import ru.softlogic.input.model.field.table.TableItem;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.description.FieldSequence;
import ru.softlogic.input.model.screen.description.UniScreenDescription;

/**
 * Usage: Terminal &lt;screen&gt;, one of the names in {@link #SCREENS}. Every call the screen makes back
 * is printed on one line.
 */
public final class Terminal {

    public static final List<String> SCREENS = List.of("group", "autocomplete", "checkcopy", "print", "date",
            "selector", "table", "groupmenu", "servicemenu", "servicegroupmenu", "search", "help", "offer",
            "digital", "letter");

    private static final String[] SERVICES = {"МТС", "Билайн", "МегаФон", "Tele2", "Ростелеком", "Дом.ру",
        "Триколор", "НТВ Плюс", "Мосэнерго", "Водоканал", "Газпром", "Steam", "Сбербанк", "Альфа-Банк", "ВТБ",
        "Yota"};
    private static final String[] LOGOS = {"mobile.png", "mobile.png", "mobile.png", "mobile.png", "internet.png",
        "internet.png", "tv.png", "tv.png", "utilities.png", "utilities.png", "utilities.png", "games.png",
        "bank.png", "bank.png", "bank.png", "mobile.png"};

    private Terminal() {
    }

    public static void main(String[] args) {
        String name = args.length > 0 ? args[0] : "";
        if (!SCREENS.contains(name)) {
            System.err.println("Usage: Terminal <screen>, screen one of " + SCREENS);
            System.exit(2);
        }
        Platform.startup(() -> {
            try {
                show(name, System.out::println);
            } catch (Exception ex) {
                ex.printStackTrace();
                Platform.exit();
            }
        });
    }

    /** Opens the named screen in a new window; on the FX thread. */
    public static Stage show(String name, Consumer<String> out) throws Exception {
        Stage stage = new Stage();
        stage.setTitle(name);
        stage.setScene(new Scene(open(name, out)));
        stage.show();
        return stage;
    }

    private static Parent open(String name, Consumer<String> out) throws Exception {
        switch (name) {
            case "group":
                TextField fio = textField("name", "ФИО", 2, 40, null);
                fio.setExampleValue("Иванов Иван");
                DateField payDate = new DateField("date", "Дата платежа", day(-30), day(30), null);
                payDate.setOptional(true);
                return group("group", new Properties(), out, fio,
                        new NumericField("amount", "Сумма", keyboard(KeyboardType.Digital), 10, 15000, 10),
                        new SelectorField("method", "Способ оплаты", List.of(
                                new SelectorItem("Карта", "pay_card", "card", null, true),
                                new SelectorItem("Наличные", "pay_cash", "cash", null, true),
                                new SelectorItem("Лицевой счёт", "pay_account", "account", null, true)), null),
                        payDate, cityField(),
                        new CheckBoxField("receipt", "Печатать чек"));
            case "autocomplete":
                return group("group", props("plfx.showcase.screen.input.group.ShowcaseGroupScreen"), out,
                        textField("name", "ФИО", 2, 40, null), cityField());
            case "checkcopy":
                return group("checkcopy", props("plfx.showcase.screen.input.group.ShowcaseSelectableGoupScreen"),
                        out, textField("terminal", "Терминал", 4, 8, "\\d+"), textField("check", "Номер чека", 1, 10,
                                "\\d+"), textField("sum", "Сумма", 1, 8, "\\d+"), textField("phone", "Телефон", 10,
                                        10, "\\d+"));
            case "print":
                return screen(new ShowcasePrintFactory().create("print", new Properties()), "print", out);
            case "date":
                return date(out);
            case "selector":
                return selector(out);
            case "table":
                return table(out);
            case "groupmenu":
                return menu(new ShowcaseGroupMenuTemplate("screen.menu.group"), "group", 28, 0, out);
            case "servicemenu":
                return menu(new ShowcaseServiceMenuTemplate("screen.menu.service"), "service", 0, 60, out);
            case "servicegroupmenu":
                return menu(new ShowcaseServiceGroupMenuTemplate("screen.menu.servicegroup"), "servicegroup", 6, 45,
                        out);
            case "search":
                return search(out);
            case "help":
                ShowcaseHelpTemplate help = new ShowcaseHelpTemplate();
                load(help, "help");
                new ShowcaseHelpScreen(help).setListener(offerListener(out));
                return help.getPane();
            case "offer":
                ShowcaseOfferTemplate offer = new ShowcaseOfferTemplate();
                load(offer, "offer");
                new ShowcaseOfferScreen(offer).setListener(offerListener(out));
                offer.getWebView().getEngine().loadContent(IntStream.rangeClosed(1, 40)
                        .mapToObj(i -> "<p>" + i + ". Условие оферты номер " + i + ".</p>")
                        .collect(Collectors.joining("", "<html><body><h2>Публичная оферта</h2>", "</body></html>")));
                return offer.getPane();
            case "digital":
                return digital(out);
            default:
                return letter(out);
        }
    }

    private static Properties props(String screen) {
        Properties p = new Properties();
        p.setProperty("screen", screen);
        return p;
    }

    private static Keyboard keyboard(KeyboardType type) {
        return new Keyboard(type, List.of("rus", "eng", "symb"), KeyboardCase.Upper, true, null);
    }

    private static TextField textField(String id, String title, int min, int max, String regexp) {
        return new TextField(id, title, keyboard(regexp == null ? KeyboardType.Any : KeyboardType.Digital), min, max,
                regexp);
    }

    private static AutoCompleteField cityField() {
        List<InputElement> cities = new ArrayList<>();
        for (String c : new String[] {"Москва", "Санкт-Петербург", "Новосибирск", "Екатеринбург", "Казань",
            "Нижний Новгород", "Челябинск", "Самара", "Омск", "Ростов-на-Дону", "Уфа", "Красноярск", "Мурманск"}) {
            cities.add(new InputElement("city", "Город", c.toLowerCase(), c));
        }
        return new AutoCompleteField("city", "Город", new AutoCompleteDataStore(cities, null), false, 1, 5);
    }

    /** Midnight, the given number of days from today. */
    private static Date day(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static Parent group(String code, Properties p, Consumer<String> out, Field... fields) throws Exception {
        return screen(new ShowcaseGroupFactory().create(code, p), "group", out, fields);
    }

    /** Initialises the screen from a sample description and prints each action with its data. */
    private static Parent screen(CommonScreen screen, String type, Consumer<String> out, Field... fields)
            throws Exception {
        Map<String, ButtonInit> buttons = new LinkedHashMap<>();
        buttons.put("prev", new ButtonInit("Назад", true, false));
        buttons.put("exit", new ButtonInit("Выход", true, false));
        buttons.put("next", new ButtonInit("Далее", true, false));
        Map<String, ButtonInit> navigations = new LinkedHashMap<>();
        navigations.put("menu", new ButtonInit("Главное меню", true, false));
        navigations.put("search", new ButtonInit("Поиск", false, false));
        navigations.put("help", new ButtonInit("Помощь", true, false));
        navigations.put("pay", new ButtonInit("Оплата", true, true));
        screen.setListener(actionListener(out));
        screen.init(new UniScreenDescription(type, "logo.png", "service-logo", buttons, navigations,
                new FieldSequence(Arrays.asList(fields)), null), new ScreenInit(new ModelEnvironment()));
        return screen.getTemplate().getPane();
    }

    /**
     * The terminal would go on to another screen; the stand-in stays and unlocks the notifier so the
     * screen can report again.
     */
    private static ScreenListener actionListener(Consumer<String> out) {
        return (action, data, notifier) -> {
            out.accept("action " + action + " " + data);
            if (notifier instanceof LockableActionNotifier) {
                ((LockableActionNotifier) notifier).unlock();
            }
        };
    }

    /** Loads /gui/skin/{name}/screen/&lt;path&gt;/template.fxml into the template, as the terminal shows it. */
    public static void load(BaseFxScreenTemplate tpl, String path) throws Exception {
        ResourceLoader.load(Locator.getUrl("/gui/skin/{name}/screen/" + path + "/template.fxml"), tpl);
        tpl.init();
        tpl.getDynamicElements().forEach(e -> ScreenProcessor.process(tpl.getDefaultBundle(), e));
    }

    private static Parent date(Consumer<String> out) throws Exception {
        ShowcaseDateTemplate tpl = new ShowcaseDateTemplate("screen.date.popup");
        load(tpl, "date/popup");
        tpl.setDate(new DateField("date", "Дата", day(-10), day(40), day(0)), d -> out.accept("date " + d));
        return tpl.getPane();
    }

    private static Parent selector(Consumer<String> out) throws Exception {
        ShowcasePayTplSelectorTemplate tpl = new ShowcasePayTplSelectorTemplate("screen.selector", "skin");
        load(tpl, "selector");
        List<SelectorItem> items = IntStream.range(0, 20).mapToObj(i -> new SelectorItem(
                "Тариф " + (i + 1), null, "plan" + (i + 1), LOGOS[i % LOGOS.length], i != 5))
                .collect(Collectors.toList());
        tpl.setItems(items, item -> {
            out.accept("selected " + item);
            tpl.select(List.of(items.indexOf(item)));
        });
        return tpl.getPane();
    }

    private static Parent table(Consumer<String> out) throws Exception {
        ShowcaseTableTemplate tpl = new ShowcaseTableTemplate("screen.table");
        load(tpl, "table");
        List<TableItem> rows = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            Map<String, InputElement> row = new LinkedHashMap<>();
            row.put("date", new InputElement("date", "Дата", String.format("%02d.11.2026", i)));
            row.put("service", new InputElement("service", "Услуга", SERVICES[i % SERVICES.length]));
            row.put("amount", new InputElement("amount", "Сумма", String.valueOf(100 * i), i * 100 + " руб."));
            rows.add(new TableItem(row));
        }
        tpl.setTable(List.of(new TableColumn("date", null, "table_date", 30),
                new TableColumn("service", "Услуга", null, 40), new TableColumn("amount", null, "table_amount", 30)),
                rows, false, item -> out.accept("row " + item), "Нет платежей");
        tpl.getDynamicElements().forEach(e -> ScreenProcessor.process(tpl.getDefaultBundle(), e));
        return tpl.getPane();
    }

    private static List<MenuButtonInit> inits(String kind, int count, Consumer<String> out) {
        String[] styles = {null, "light", "dark", "white"};
        return IntStream.range(0, count).mapToObj(i -> {
            String name = kind + " " + (i + 1) + " " + SERVICES[i % SERVICES.length];
            return new MenuButtonInit(() -> out.accept("menu " + name), i % 13 == 12, styles[i % styles.length],
                    LOGOS[i % LOGOS.length], i % 5 == 0 ? Map.of("default", "tag_new.png") : null, i % 3 + "%");
        }).collect(Collectors.toList());
    }

    private static Parent menu(BaseMenuTemplate tpl, String path, int groups, int services, Consumer<String> out)
            throws Exception {
        load(tpl, "menu/" + path);
        tpl.addUserStylesheet(Locator.getPath("/gui/skin/{name}/system/colorscheme.css"));
        tpl.getHotArea().fill(Collections.emptyList());
        tpl.getPrevGroupArea().fill(Collections.emptyList());
        tpl.getServiceArea().fill(Collections.emptyList());
        tpl.getGroupArea().fill(inits("group", groups, out));
        tpl.getMixedArea().fill(inits("service", services, out));
        return tpl.getPane();
    }

    /** Answers each request from the sample services, a page of the screen's button count at a time. */
    private static Parent search(Consumer<String> out) throws Exception {
        ShowcaseSearchTemplate tpl = new ShowcaseSearchTemplate();
        load(tpl, "search");
        tpl.addUserStylesheet(Locator.getPath("/gui/skin/{name}/system/colorscheme.css"));
        ShowcaseSearchScreen screen = new ShowcaseSearchScreen(tpl,
                LayoutLoader.readLayouts("/layout/default.properties", new Properties()));
        List<MenuButtonInit> all = inits("found", SERVICES.length, out);
        screen.setListener(new SearchListener() {
            private List<MenuButtonInit> found = new ArrayList<>();
            private int page;

            @Override
            public void onRequest(String request) {
                out.accept("request " + request);
                found = IntStream.range(0, SERVICES.length)
                        .filter(i -> SERVICES[i].toLowerCase().contains(request.toLowerCase()))
                        .mapToObj(all::get).collect(Collectors.toList());
                page = 0;
                if (request.isEmpty()) {
                    screen.update(null, false, false);
                } else {
                    showPage();
                }
            }

            private void showPage() {
                int size = screen.getButtonCount();
                int from = page * size;
                screen.update(found.subList(from, Math.min(found.size(), from + size)), page > 0,
                        from + size < found.size());
            }

            @Override
            public void onExit() {
                out.accept("exit");
            }

            @Override
            public void onBrowsePrev() {
                out.accept("prev");
                page--;
                showPage();
            }

            @Override
            public void onBrowseNext() {
                out.accept("next");
                page++;
                showPage();
            }

            @Override
            public void onAddService() {
                out.accept("add service");
            }
        });
        screen.setCurrentLocale(new Locale("ru"));
        screen.init();
        screen.update(null, false, false);
        return tpl.getPane();
    }

    private static OfferScreenListener offerListener(Consumer<String> out) {
        return new OfferScreenListener() {
            @Override
            public void onBack() {
                out.accept("back");
            }

            @Override
            public void onHelp() {
                out.accept("help");
            }

            @Override
            public void onSearchService() {
                out.accept("search service");
            }

            @Override
            public void onComplaintService() {
                out.accept("complaint");
            }

            @Override
            public void onFaultService() {
                out.accept("fault");
            }

            @Override
            public void onOffer(String page) {
                out.accept("offer " + page);
            }

            @Override
            public void onPaymentState() {
                out.accept("payment state");
            }

            @Override
            public void onCheckCopy() {
                out.accept("check copy");
            }
        };
    }

    /** A model that prints its value on each change, shown in a label above the keyboard. */
    private static TextFieldModel typed(Label shown, Consumer<String> out) {
        TextFieldModel model = new TextFieldModel(30, "", null, false, ch -> true);
        model.addListener(new FieldListener() {
            @Override
            public void onChange(String value) {
                shown.setText(value);
                out.accept("value " + value);
            }

            @Override
            public void onEnter(String value) {
                out.accept("enter " + value);
            }
        });
        return model;
    }

    private static Parent digital(Consumer<String> out) throws Exception {
        FXMLLoader loader = new FXMLLoader(Locator.getUrl("/gui/skin/{name}/keyboard/digital.fxml"));
        Parent kb = loader.load();
        ShowcaseDigitalKeyboard keyboard = loader.getController();
        Label shown = new Label();
        Button x = new Button("X");
        Button c = new Button("C");
        keyboard.setKeyboardListener(new KeyboardModelListener(typed(shown, out)));
        keyboard.setExtraButtonX(new SimpleSButton(x));
        keyboard.setExtraButtonC(new SimpleSButton(c));
        keyboard.init(new Keyboard(KeyboardType.Digital, List.of(), KeyboardCase.Upper, false, '.'));
        return new VBox(shown, new HBox(x, c), kb);
    }

    private static Parent letter(Consumer<String> out) throws Exception {
        FXMLLoader loader = new FXMLLoader(Locator.getUrl("/gui/skin/{name}/keyboard/letter.fxml"));
        Parent kb = loader.load();
        ShowcaseLetterKeyboard keyboard = loader.getController();
        Map<String, Layout> layouts = LayoutLoader.readLayouts("/layout/default.properties", new Properties());
        Label shown = new Label();
        keyboard.setLayouts(layouts);
        keyboard.setKeyboardListener(new KeyboardModelListener(typed(shown, out)));
        keyboard.init(keyboard(KeyboardType.Any));
        return new VBox(shown, kb);
    }
}
