/*
 * JavaFX entry point whose start only prints a fixed name to standard output and opens no window.
 */
package plfx;

import javafx.application.Application;
import javafx.stage.Stage;

public class MainStub extends Application {

    @Override
    public void start(Stage primaryStage) {
        System.out.println("paylogic-fx-showcase");
    }


    public static void main(String[] args) {
        launch(args);
    }
}
