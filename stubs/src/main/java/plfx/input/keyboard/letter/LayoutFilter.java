// Stand-in for the GUI framework: picks the layouts a keyboard may show.
package plfx.input.keyboard.letter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class LayoutFilter {

    private LayoutFilter() {
    }

    /**
     * The wanted names, each renamed by the rules ("from=to" pairs, comma separated), kept when
     * available, each once, in order. With nothing wanted: every available code, in name order.
     */
    public static List<String> getAvailableLayouts(List<String> wanted, Set<String> available, String replaceRules) {
        if (wanted == null || wanted.isEmpty()) {
            return new ArrayList<>(new TreeSet<>(available));
        }
        Map<String, String> rules = new HashMap<>();
        if (replaceRules != null) {
            for (String rule : replaceRules.split(",")) {
                String[] pair = rule.split("=", 2);
                if (pair.length == 2) {
                    rules.put(pair[0].trim(), pair[1].trim());
                }
            }
        }
        List<String> res = new ArrayList<>();
        for (String name : wanted) {
            String code = rules.getOrDefault(name, name);
            if (available.contains(code) && !res.contains(code)) {
                res.add(code);
            }
        }
        return res;
    }
}
