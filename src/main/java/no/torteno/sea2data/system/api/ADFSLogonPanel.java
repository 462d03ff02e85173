/*
 * Swing component embedding a JavaFX browser that shows the AD FS sign-in page from the client's
 * getUrl and completes the sign-in itself. It watches the browser's load messages for the redirect
 * carrying the code, passes that code to the client, has it fetch tokens through authorizeAccess
 * and then hides the surrounding dialog, which ends a modal setVisible wait. All scene building
 * runs on the JavaFX thread through Platform.runLater, in the order the tasks are posted.
 */
package no.torteno.sea2data.system.api;

import java.awt.BorderLayout;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JDialog;

public class ADFSLogonPanel extends JFXPanel {

    ADFSAuthClient ad;
    WebEngine webEngine;
    ScrollPane scrollPane;

    public ADFSLogonPanel(ADFSAuthClient ad) {
        this.ad = ad;
        // Must run later
        Platform.runLater(() -> {
            Scene scene = new Scene(new Group());
            VBox root = new VBox();
            setScene(scene);
            setLayout(new BorderLayout());
            scrollPane = new ScrollPane();
            createWebView(scrollPane);
            root.getChildren().addAll(scrollPane);
            scrollPane.setHvalue(scrollPane.getHmax());
            scene.setRoot(root);
            this.setScene(scene);
        });
    }

    private void createWebView(ScrollPane scrollPane) {
        WebView browser = new WebView();
        webEngine = browser.getEngine();
        webEngine.load(ad.getUrl());
        scrollPane.setContent(browser);
        // catch the response code from the redirect loading message
        String msgRespons = "Loading " + ad.getRedirectURI() + "?" + ADFSAuthClient.RESPONSETYPE_CODE + "=";
        ChangeListener<? super String> listener = (observable, oldValue, newValue) -> {
            if (newValue.startsWith(msgRespons)) {
                ad.setResponsCode(newValue.substring(msgRespons.length()));
                ad.authorizeAccess(); // get tokens
                ((JDialog) this.getParent().getParent().getParent().getParent().getParent()).setVisible(false);
            }
        };
        webEngine.getLoadWorker().messageProperty().addListener(listener);
    }
    
    /**
     * Builds a fresh browser with its own listener in the same scroll pane; the task is queued
     * after the constructor's task, so scrollPane is already set when it runs.
     */
    public void reload() {
        Platform.runLater(() -> createWebView(scrollPane));
    }
}
