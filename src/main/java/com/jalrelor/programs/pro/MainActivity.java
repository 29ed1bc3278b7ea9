/*
 * Hosts every screen of the program browser in android.R.id.content. onCreate fills ProgramCatalog
 * before anything reads it. The home and sub-lists call back into onListFragmentInteraction, and
 * the options menu calls onOptionsItemSelected. Both route through show, which swaps the current
 * fragment and records the change so Back returns to the previous list.
 */
package com.jalrelor.programs.pro;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Launcher: fills the catalogue, shows the home grid and opens whatever the lists hand back, each
 * new screen on the back stack.
 */
public class MainActivity extends FragmentActivity implements
        LanguagesFragment2.OnListFragmentInteractionListener, SubLanguageFragment.OnListFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments and the options menu read ProgramCatalog's static lists, so this must run
        // before either; the tests show that a second call leaves the language count unchanged.
        ProgramCatalog.init(getAssets(), getResources());
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LanguagesFragment2()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sections are keyed by their title's string id, which also serves as the item id.
        for (int i = 0; i < ProgramCatalog.sections.size(); i++)
            menu.add(Menu.NONE, ProgramCatalog.sections.keyAt(i), i, ProgramCatalog.sections.keyAt(i));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An id that is not a section key is left to the superclass instead of opening a list.
        if (ProgramCatalog.sections.get(item.getItemId()) == null)
            return super.onOptionsItemSelected(item);
        Bundle args = new Bundle();
        // false marks a section list found by link_class, while true below marks a program list
        // carried under "lang".
        args.putBoolean("fragment_type", false);
        args.putInt("link_class", item.getItemId());
        show(new SubLanguageFragment(), args);
        return true;
    }

    /**
     * Serves both lists: a Link opens in the web view, a Program with children is listed, and a
     * Program without children is a program file whose source is shown.
     */
    @Override
    public void onListFragmentInteraction(Object item, int position) {
        if (item instanceof ProgramCatalog.Link) {
            show(WebViewFragment.newInstance((ProgramCatalog.Link) item), null);
            return;
        }
        ProgramCatalog.Program program = (ProgramCatalog.Program) item;
        Bundle args = new Bundle();
        // The Program travels as a Serializable in the arguments, so it must stay serializable to
        // survive saved state.
        args.putSerializable("lang", program);
        if (program.hasChildren()) {
            args.putBoolean("fragment_type", true);
            show(new SubLanguageFragment(), args);
        } else show(new ProgramFragment(), args);
    }

    private void show(Fragment fragment, Bundle args) {
        // Link screens pass null, so the fragment returned by newInstance is used as it was built.
        if (args != null) fragment.setArguments(args);
        // Adding the replace to the back stack makes Back restore the previous screen rather than
        // finish the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }
}
