/*
 * Runs the theme purchase flow end to end under Robolectric. A PlayStore-registered
 * InAppBillingService lists products and records purchases. The tests open the practice pager,
 * click a theme page's Buy button, answer the store's buy screen through ProxyBillingActivity,
 * then check each product's SQLite row, the page's visibility and the store's acknowledge flag.
 * Every step that reaches the store is followed by drain() before its effects are asserted.
 * openThemes must run before page, panel, clickBuy or resumePager, because they all read the pager
 * controller it sets.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quiz.storage.QuizDataStore;
import stats.DailyStats;

/**
 * Robolectric gives each test a fresh application and data directory, so product databases and the
 * registered store start empty in every test.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until openThemes builds it; helpers that read pages dereference it without a check.
     */
    private ActivityController<QuestionTabPagerActivity> pager;

    private void drain() throws Exception {
        PlayStore.drain(app);
    }

    /**
     * Only theme3 is offered, so any other paid theme is unknown to the store unless a test adds
     * it. The price string is what the panel later shows as its third text.
     */
    private InAppBillingService store() {
        InAppBillingService s = PlayStore.register(app);
        s.addProduct("theme3", "inapp", "Theme 3", "All of theme 3", "1,99 €");
        return s;
    }

    /** The stored row of a product ("productId,state,orderId,token"), or null. */
    private String row(String id) {
        // Each product has its own database named id + "billing", for example theme3billing. A
        // missing file means the app never stored that product, so row returns null rather than an
        // empty string.
        File f = app.getDatabasePath(id + "billing");
        if (!f.exists()) return null;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT * FROM shopping_table", null)) {
            // Only the first row is read. The state column comes back as an int: these tests see 0
            // before a purchase is stored, 1 when bought or free, and 2 when pending.
            return c.moveToFirst() ? c.getString(0) + "," + c.getInt(1) + "," + c.getString(2) + "," + c.getString(3) : null;
        }
    }

    private boolean acknowledged(InAppBillingService s) {
        // Looks only at the first entry of the store's purchase list and matches the JSON text
        // without spaces. It fails if no purchase exists.
        return s.getPurchases("", "inapp").getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0).contains("\"acknowledged\":true");
    }

    private MainActivity startApp() throws Exception {
        // Setting up MainActivity and draining is where the app restores purchases the store
        // already reports, as startingTheAppRestoresWhatTheStoreReportsOwned relies on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        return main;
    }

    private void openThemes() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.card_practise).performClick();
        // The pager is built from the exact intent the practice card started, so it receives the
        // same extras the app passes.
        pager = Robolectric.buildActivity(QuestionTabPagerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        drain();
    }

    private ViewGroup page(int theme) {
        // The content view's first child holds one page per theme in order, so theme n is child n
        // - 1; for example, theme 3 is index 2.
        ViewGroup p = (ViewGroup) ((ViewGroup) pager.get().findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) p.getChildAt(theme - 1);
    }

    private ViewGroup panel(int theme) {
        return page(theme).findViewById(R.id.contents_container);
    }

    private boolean contentShown(int theme) {
        // Both conditions are needed: the purchase panel must be gone and the results view shown.
        return panel(theme).getVisibility() == View.GONE
                && page(theme).findViewById(R.id.resultscrollView).getVisibility() == View.VISIBLE;
    }

    private String panelText(int theme) {
        StringBuilder sb = new StringBuilder();
        // Every panel child is cast to TextView. Each text is followed by '|', trailing one
        // included, giving "Theme 3|All of theme 3|1,99 €|".
        for (int i = 0; i < panel(theme).getChildCount(); i++) sb.append(((TextView) panel(theme).getChildAt(i)).getText()).append('|');
        return sb.toString();
    }

    private Intent clickBuy(int theme) throws Exception {
        // Index 2 is the panel's third view, the price or "Buy" button. The returned intent is
        // null when the click started no purchase screen.
        panel(theme).getChildAt(2).performClick();
        drain();
        return shadowOf(pager.get()).getNextStartedActivity();
    }

    /** The proxy shows the store's buy screen, which answers with the given result. */
    private void answer(Intent proxyIntent, Intent result) throws Exception {
        // The proxy must itself start the store's PURCHASE action. That screen is then answered
        // with RESULT_OK carrying the purchase intent the store produced, as a real buy screen
        // would return it.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        Intent buyScreen = shadowOf(proxy).getNextStartedActivity();
        assertEquals("com.android.vending.billing.PURCHASE", buyScreen.getAction());
        shadowOf(proxy).receiveResult(buyScreen, Activity.RESULT_OK, result);
        drain();
    }

    private void resumePager() throws Exception {
        // Pausing then resuming makes the page query the store again; tests use this to pick up
        // purchases made or changed outside the buy flow.
        pager.pause().resume();
        drain();
    }

    @Test
    public void buyingAPaidThemeStoresItAndShowsTheContent() throws Exception {
        InAppBillingService s = store();
        openThemes();
        assertEquals("Theme 3|All of theme 3|1,99 €|", panelText(3));
        assertEquals(View.VISIBLE, panel(3).getVisibility());
        assertFalse(contentShown(3));

        Intent proxy = clickBuy(3);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        assertNotNull(proxy.getParcelableExtra("BUY_INTENT"));
        answer(proxy, s.purchase("theme3"));
        // The order id and token carry the store's purchase counter; this is its first purchase,
        // hence suffix 1.
        assertEquals("theme3,1,GPA.0000-1,token-theme3-1", row("theme3"));
        assertTrue(acknowledged(s));
        assertTrue(contentShown(3));

        // Destroying the pager must release exactly eight of the service connections that are
        // bound before it is torn down.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        pager.pause().stop().destroy();
        assertEquals(bound - 8, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void theFreeThemeIsStoredAsFree() throws Exception {
        store();
        openThemes();
        // Theme1 is stored as bought with FREE as order and token, though no purchase exists in
        // the store.
        assertEquals("theme1,1,FREE,FREE", row("theme1"));
        assertTrue(contentShown(1));
    }

    @Test
    public void startingTheAppRestoresWhatTheStoreReportsOwned() throws Exception {
        InAppBillingService s = store();
        // The purchase exists before the app starts, so only the startup restore can store it.
        // Theme6 was never bought and gets no database at all.
        s.purchase("theme5");
        startApp();
        assertEquals("theme5,1,GPA.0000-1,token-theme5-1", row("theme5"));
        assertTrue(acknowledged(s));
        assertNull(row("theme6"));
    }

    @Test
    public void theResultDetailOpensOnlyWhenEveryThemeIsStoredAsBought() throws Exception {
        InAppBillingService s = store();
        // Themes 2 to 7 are bought and theme1 is free. Theme8 is bought only after the result list
        // is open, so the first click finds it unstored: a dialog appears and nothing starts.
        // After drain the second click opens the detail screen.
        for (int i = 2; i <= 7; i++) s.purchase("theme" + i);
        ArrayList<DailyStats> results = new ArrayList<>();
        results.add(new DailyStats(1, "2024-05-01", 18, 2, true, new ArrayList<>()));
        // One saved result gives the list a card to click.
        new QuizDataStore(6, app, "simulacrum_xx_result").saveDailyStats(results);
        startApp();
        Activity list = Robolectric.buildActivity(ExamResultActivity.class).setup().get();
        drain();

        s.purchase("theme8");
        list.findViewById(R.id.cardView).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        drain();
        list.findViewById(R.id.cardView).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamResultDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void withoutAStoreNothingIsStoredAndThePanelStays() throws Exception {
        // No store is registered: the panel keeps its default texts, Buy starts nothing, and not
        // even free theme1 gets a row.
        openThemes();
        assertEquals("Unlock this theme|Get every question of this theme.|Buy|", panelText(3));
        assertNull(clickBuy(3));
        for (int t : new int[]{1, 3}) {
            assertNull(row("theme" + t));
            assertFalse(contentShown(t));
        }
    }

    @Test
    public void aProductTheStoreDoesNotKnowCannotBeBought() throws Exception {
        store();
        openThemes();
        assertEquals("Unlock this theme|Get every question of this theme.|Buy|", panelText(4));
        assertNull(clickBuy(4));
        // Asking for an unknown product still creates a row, with state 0 and empty order id and
        // token.
        assertEquals("theme4,0,,", row("theme4"));
        assertFalse(contentShown(4));
    }

    @Test
    public void anOwnedProductIsStoredInsteadOfBoughtAgain() throws Exception {
        InAppBillingService s = store();
        s.addProduct("theme4", "inapp", "Theme 4", "All of theme 4", "1,99 €");
        s.purchase("theme3");
        openThemes();
        assertEquals("theme3,1,GPA.0000-1,token-theme3-1", row("theme3"));
        assertTrue(contentShown(3));

        // A purchase made outside the app: Buy starts nothing and the row stays at state 0 until
        // the resume re-query stores it. Its suffix 2 follows the store's counter, theme3 having
        // been purchase 1.
        s.purchase("theme4");
        assertNull(clickBuy(4));
        assertEquals("theme4,0,,", row("theme4"));
        resumePager();
        assertEquals("theme4,1,GPA.0000-2,token-theme4-2", row("theme4"));
        assertTrue(contentShown(4));
    }

    @Test
    public void aPendingPurchaseIsStoredAsPendingAndKeepsThePanel() throws Exception {
        InAppBillingService s = store();
        openThemes();
        // The row stays at 0 right after the answer and becomes state 2 only after resume. A
        // pending purchase keeps the panel, is not acknowledged, and blocks a new buy with a
        // toast.
        answer(clickBuy(3), s.purchase("theme3", 4));
        assertEquals("theme3,0,,", row("theme3"));
        resumePager();
        assertEquals("theme3,2,GPA.0000-1,token-theme3-1", row("theme3"));
        assertFalse(contentShown(3));
        assertFalse(acknowledged(s));
        assertNull(clickBuy(3));
        assertEquals("The purchase is pending.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedAcknowledgeIsRetriedWhenThePageResumes() throws Exception {
        InAppBillingService s = store();
        openThemes();
        Intent proxy = clickBuy(3);
        // The first purchase's intent is kept while a second purchase replaces it, so the token
        // delivered to the app is refused. The theme is still stored and shown; only the
        // acknowledge fails, and the resume retries it.
        Intent stale = s.purchase("theme3");
        s.purchase("theme3"); // the store replaces it: the delivered token is refused (8)
        answer(proxy, stale);
        assertEquals("theme3,1,GPA.0000-1,token-theme3-1", row("theme3"));
        assertTrue(contentShown(3));
        assertFalse(acknowledged(s));
        resumePager();
        assertTrue(acknowledged(s));
    }
}
