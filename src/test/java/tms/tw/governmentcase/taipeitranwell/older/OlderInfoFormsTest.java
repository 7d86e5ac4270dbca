/*
 * Robolectric tests, run in the zh-rTW locale, of the suggestion forms (SendMessage, SendMessage2)
 * and of the blue way dock screens (Info_Blueway, then Info_Blueway_Content). A single StubServer
 * is started before the class runs and stopped after it; every screen reads its data from that
 * server. A test that needs a different answer first saves the route's current handler and swaps
 * in its own, then puts the saved one back in a finally block so later tests see the usual data.
 * The dock tests call CheckDatabase before opening the list, and they reach a dock's page through
 * the intent the list itself started.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.open;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.Info_Blueway;
import tms.tw.governmentcase.taipeitranwell.Info_Blueway_Content;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.SendMessage;
import tms.tw.governmentcase.taipeitranwell.SendMessage2;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

/** The suggestion form's subjects past the first five, and the river docks with a dock's page and its route map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class OlderInfoFormsTest {
    private static StubServer server;
    /**
     * Robolectric's application, used as the context for the intents and for looking up the
     * expected strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachSubjectButtonOpensItsOwnQuestions() {
        // Opens the form through MainTestSupport.open with a plain intent that carries no extras.
        SendMessage form = open(SendMessage.class, new Intent(app, SendMessage.class));
        // The subjects load behind a progress dialog.
        MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // FunBtn02 picks a subject; the two asserts check that the form then shows event type 捷運
        // and its first question, 車站設施.
        form.findViewById(R.id.FunBtn02).performClick();
        assertEquals("捷運", ((Button) form.findViewById(R.id.EventTypeBtn)).getText().toString());
        assertEquals("車站設施", ((Button) form.findViewById(R.id.QuestionContentBtn)).getText().toString());

        // The back key goes straight to the activity's onKeyDown, with no KeyEvent, to leave the
        // questions and get back to the subject buttons before FunBtn07 is clicked.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        form.findViewById(R.id.FunBtn07).performClick();
        assertEquals("藍色公路", ((Button) form.findViewById(R.id.EventTypeBtn)).getText().toString());
        assertEquals("航班異動", ((Button) form.findViewById(R.id.QuestionContentBtn)).getText().toString());
        // One input row a field of the question: 碼頭, 航班時間, 說明.
        LinearLayout fields = form.findViewById(R.id.ItemEditLayout);
        // Three children, one for each of the three fields named above; the first row's label
        // carries a trailing colon.
        assertEquals(3, fields.getChildCount());
        assertEquals("碼頭:", ((TextView) fields.getChildAt(0).findViewById(R.id.ItemText)).getText().toString());
    }

    @Test
    public void aReportWithoutAnAnswerClosesTheFormSayingItWasNotSent() {
        // Saves the handler that serves this route now, so the finally block can put it back.
        StubServer.Handler reports = server.route("/tpBusAPI/expoapi/ReportQuestion.aspx");
        // A handler that returns null gives the form no answer to its report.
        server.on("/tpBusAPI/expoapi/ReportQuestion.aspx", r -> null);
        try {
            SendMessage form = open(SendMessage.class, new Intent(app, SendMessage.class));
            MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            form.findViewById(R.id.FunBtn02).performClick();
            // Sends the report with whatever FunBtn02 left filled in; the test enters no text.
            form.findViewById(R.id.SendBtn).performClick();
            // The form finishes on a failed send; waiting for isFinishing makes sure the toast
            // below has been posted.
            MainTestSupport.waitFor(form::isFinishing);
            // SendMessage uses the Send_message_fail resource, while SendMessage2 below uses
            // send_message_fail; the two names differ only in case.
            assertEquals(app.getString(R.string.Send_message_fail), ShadowToast.getTextOfLatestToast());

            // Clears the first form's toast so the next assert can only pass on a toast from
            // SendMessage2.
            ShadowToast.reset();
            SendMessage2 form2 = open(SendMessage2.class, new Intent(app, SendMessage2.class));
            MainTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            form2.findViewById(R.id.button_send).performClick();
            MainTestSupport.waitFor(form2::isFinishing);
            assertEquals(app.getString(R.string.send_message_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assert fails, so the null handler never reaches another test.
            server.on("/tpBusAPI/expoapi/ReportQuestion.aspx", reports);
        }
    }

    @Test
    public void theDocksAreListedAndADocksPageShowsItsRoutesAndWaterLevel() {
        // The start page (InitPage) makes the shipped databases before the blue way is reached.
        new _GetSqlite(app).CheckDatabase();
        Info_Blueway docks = open(Info_Blueway.class, new Intent(app, Info_Blueway.class));
        ListView list = docks.findViewById(R.id.ListLv);
        // Three docks come from the shipped database, and the first row is 大稻埕碼頭.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("大稻埕碼頭", text(list.getAdapter().getView(0, null, list), R.id.BluewayNameTv));
        // The clicked view is null; only the position (0) and id (0) are passed, which is enough
        // for the list's item-click listener.
        list.performItemClick(null, 0, 0);

        // nextStarted returns the intent the dock list started on the click, and the page is
        // opened with that intent.
        Info_Blueway_Content page = open(Info_Blueway_Content.class, MainTestSupport.nextStarted(docks, Info_Blueway_Content.class));
        ListView sections = page.findViewById(R.id.ListLv);
        assertEquals("大同區,民生西路底淡水河畔", text(sections.getAdapter().getView(0, null, sections), R.id.ListContentTv));
        // Rows 4 and 6 are read after their rows are clicked. Row 6's value comes from the server,
        // so its text is awaited until it ends with 公尺.
        sections.performItemClick(null, 4, 4);
        assertEquals("大稻埕－關渡－淡水", text(sections.getAdapter().getView(4, null, sections), R.id.ListContentTv));
        sections.performItemClick(null, 6, 6);
        MainTestSupport.waitFor(() -> text(sections.getAdapter().getView(6, null, sections), R.id.ListContentTv).endsWith("公尺"));
        String level = text(sections.getAdapter().getView(6, null, sections), R.id.ListContentTv);
        // 1.2 m, give or take the half-metre tide.
        double metres = Double.parseDouble(level.replace("公尺", ""));
        // The level text is passed as the failure message. For example, "1.2公尺" parses to 1.2,
        // which lies inside 1.2 ± 0.5, that is 0.7 to 1.7.
        assertTrue(level, metres >= 0.7 && metres <= 1.7);
    }

    @Test
    public void aDocksRouteMapAndLinkComeFromTheAppsHost() {
        new _GetSqlite(app).CheckDatabase();
        Info_Blueway docks = open(Info_Blueway.class, new Intent(app, Info_Blueway.class));
        ((ListView) docks.findViewById(R.id.ListLv)).performItemClick(null, 1, 1);
        Info_Blueway_Content page = open(Info_Blueway_Content.class, MainTestSupport.nextStarted(docks, Info_Blueway_Content.class));
        ListView sections = page.findViewById(R.id.ListLv);
        // The map image in row 1 arrives asynchronously, so the wait below polls until the row's
        // ImageView has a drawable.
        sections.performItemClick(null, 1, 1);
        MainTestSupport.waitFor(() -> ((ImageView) sections.getAdapter().getView(1, null, sections).findViewById(R.id.ListContentImg)).getDrawable() != null);
        sections.performItemClick(null, 2, 2);
        TextView link = sections.getAdapter().getView(2, null, sections).findViewById(R.id.ListHtmlTv);
        assertEquals("碼頭資訊", link.getText().toString());
        // The expected link starts with the StubServer's base URL, so it passes only if the page
        // builds its link from the host the app is pointed at, with the dock name 美堤碼頭 as the name
        // parameter.
        assertEquals(server.baseUrl() + "/busstation/dockinfo.aspx?name=美堤碼頭", link.getUrls()[0].getURL());
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the row lacks it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
