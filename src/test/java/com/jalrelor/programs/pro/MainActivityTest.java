/*
 * Drives MainActivity under Robolectric against the bundled assets. start builds the activity and
 * waits for the catalogue's background load. The tests then tap rows, read the title and the row
 * labels, and check which fragment fills android.R.id.content. The helpers list, row and labels
 * find the current RecyclerView and scroll each row into view before using it. Every action is
 * followed by idling the main looper so that fragment transactions and posted UI work have run
 * before an assertion.
 */
package com.jalrelor.programs.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pddstudio.highlightjs.HighlightJsView;
import com.pddstudio.highlightjs.models.Language;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // setup takes the activity through create, start and resume, so onCreate has already added
        // the home fragment.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The subjects load on AsyncTask's serial executor: a task queued behind them ends last.
        FutureTask<Void> loaded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded);
        // Waits at most 30 seconds; a timeout fails the test with an exception instead of hanging.
        loaded.get(30, TimeUnit.SECONDS);
        // Lets main-thread work queued during the load run before any test looks at the screen.
        idle();
    }

    @Test
    public void startShowsTheHomeGrid() {
        assertEquals(34, ProgramCatalog.languages.size());
        // A second init must not add another copy of the languages.
        ProgramCatalog.init(activity.getAssets(), activity.getResources());
        assertEquals(34, ProgramCatalog.languages.size());
        assertEquals(1, ProgramCatalog.sections.get(R.string.about_title).size());
        assertTrue(screen() instanceof LanguagesFragment2);
        assertEquals("Programs", activity.getTitle().toString());
    }

    @Test
    public void homeGridWidensTheLastTilesAndOpensASubject() {
        RecyclerView grid = list();
        assertEquals(34, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // The span size changes at position 30, and the row widths at 0 and 31 confirm this on
        // screen.
        assertEquals(1, spans.getSpanSize(29));
        assertEquals(3, spans.getSpanSize(30));
        assertTrue(row(grid, 0).getWidth() < grid.getWidth() / 3);
        assertTrue(row(grid, 31).getWidth() > grid.getWidth() * 2 / 3);
        // The wide tiles also use their own view type, 1.
        assertEquals(1, grid.findViewHolderForAdapterPosition(31).getItemViewType());

        // Position 4 is the Python subject, whose only program is Fibonacci.
        tap(grid, 4);
        assertEquals("Python", activity.getTitle().toString());
        assertEquals(List.of("Fibonacci"), labels());
    }

    @Test
    public void browsingListsFoldersThenFilesAndBackReturns() {
        tap(list(), 0);
        assertEquals("C Programming", activity.getTitle().toString());
        assertEquals(List.of("Arrays", "Loops"), labels());
        // A list of folders hides the search bar; the file list opened below shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.editTextSearchBar).getVisibility());

        tap(list(), 1);
        assertEquals("Loops", activity.getTitle().toString());
        assertEquals(List.of("For Loop", "While Loop"), labels());

        // Back pops the transaction that show pushed, which restores the subject's folder list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("C Programming", activity.getTitle().toString());
        assertEquals(List.of("Arrays", "Loops"), labels());
    }

    @Test
    public void searchFiltersFilesIgnoringCase() {
        tap(list(), 0);
        tap(list(), 1);
        EditText search = activity.findViewById(R.id.editTextSearchBar);
        assertEquals(View.VISIBLE, search.getVisibility());

        // Matching ignores case, so "WHILE" keeps only "While Loop".
        search.setText("WHILE");
        idleFilters();
        assertEquals(List.of("While Loop"), labels());

        // A query of only spaces counts as no filter and brings back every file.
        search.setText("  ");
        idleFilters();
        assertEquals(List.of("For Loop", "While Loop"), labels());
    }

    @Test
    public void tappingAFileShowsItsSourceHighlighted() {
        tap(list(), 0);
        tap(list(), 1);
        // The third tap opens For Loop, a file with no children, in ProgramFragment.
        tap(list(), 0);

        HighlightJsView source = (HighlightJsView) screen().getView();
        assertEquals("For Loop", activity.getTitle().toString());
        assertEquals(Language.C, source.getHighlightLanguage());
        // The page the highlight view loaded must contain the C source's printf call.
        assertTrue(shadowOf(source).getLastLoadDataWithBaseURL().data.contains("printf"));
    }

    @Test
    public void linkSectionListsItsLinksAndOpensOne() {
        // Position 30 is the first wide tile, the Books link section with 46 entries.
        tap(list(), 30);
        assertEquals("Books", activity.getTitle().toString());
        assertEquals("Algorithms", labels().get(0));
        assertEquals(46, list().getAdapter().getItemCount());

        tap(list(), 0);
        assertTrue(screen() instanceof WebViewFragment);
        assertEquals("Algorithms", activity.getTitle().toString());
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("https://media.program-notes.example/books/AlgorithmsNotesForProfessionals.html",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void linkSectionComesBackFromSavedState() {
        tap(list(), 30);
        Bundle state = new Bundle();
        // Saving after the tap records the fragment back stack, and the parcel round trip checks
        // that its arguments survive serialization.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Because onCreate adds no home grid when state is present, the Books list must come back
        // from the bundle alone.
        activity = Robolectric.buildActivity(MainActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        idle();
        assertEquals("Books", activity.getTitle().toString());
        assertEquals(46, list().getAdapter().getItemCount());
    }

    @Test
    public void optionsMenuOpensTheAboutSection() {
        activity.openOptionsMenu();
        idle();
        Menu menu = shadowOf(activity).getOptionsMenu();
        // One item per catalogue section, three here, with About first.
        assertEquals(3, menu.size());
        assertEquals("About", menu.getItem(0).getTitle().toString());

        // The item id is the section title's string id, as onCreateOptionsMenu assigns it.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.string.about_title)));
        idle();
        assertEquals("About", activity.getTitle().toString());
        assertEquals(List.of("About"), labels());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filtering runs on a thread of its own and then publishes on the main thread. */
    private static void idleFilters() {
        // The filter's thread has its own looper, so every non-main looper is drained before the
        // main one publishes the results.
        for (Looper looper : ShadowLooper.getAllLoopers())
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        idle();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private RecyclerView list() {
        View view = screen().getView();
        // The home grid's root view is the RecyclerView itself, while the sub-lists nest it under
        // listSubLanguageList.
        return view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.listSubLanguageList);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the adapter bind the row, so a view holder exists for it.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        // Idling lets the fragment transaction started by the click commit before the next step.
        idle();
    }

    private List<String> labels() {
        RecyclerView list = list();
        List<String> labels = new ArrayList<>();
        // Each label is read through row, so long lists are scrolled one position at a time.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            labels.add(((TextView) row(list, i).findViewById(R.id.content)).getText().toString());
        return labels;
    }
}
