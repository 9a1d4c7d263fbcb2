// Stand-in for the GUI framework: a message template for keyboard captions.
package plfx.input.keyboard;

import plfx.msg.SimpleMessageTemplate;

public class KeyboardMessageTemplate extends SimpleMessageTemplate {

    public KeyboardMessageTemplate(String template) {
        super(template);
    }
}
