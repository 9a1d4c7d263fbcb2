// Stand-in for the GUI framework: a calendar day button and the date it stands for.
package plfx.screen.input.date;

import java.util.Date;

import javafx.scene.control.Button;

public class DateSButton {

    private final Button button;
    private Date date;

    public DateSButton(Button button) {
        this.button = button;
    }

    public Button getButton() {
        return button;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
