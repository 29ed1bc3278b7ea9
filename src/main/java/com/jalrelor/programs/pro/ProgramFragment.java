/*
 * Shows one program file's source with syntax highlighting. onCreate takes the Program from the
 * "lang" argument. onCreateView reads the whole asset at its path into a HighlightJsView set to
 * that Program's language. onResume puts the Program's label in the activity title.
 */
package com.jalrelor.programs.pro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pddstudio.highlightjs.HighlightJsView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Shows the source of the "lang" program file, highlighted in its subject's language.
 */
public class ProgramFragment extends Fragment {
    private ProgramCatalog.Program program;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments holding "lang" are required; a fragment created without arguments fails here.
        program = (ProgramCatalog.Program) getArguments().getSerializable("lang");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HighlightJsView view = new HighlightJsView(getActivity());
        view.setHighlightLanguage(program.getLanguage());
        try (InputStream source = getActivity().getAssets().open(program.getPath())) {
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // file as a single token.
            view.setSource(new Scanner(source, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException e) {
            // A missing asset is only logged, and the view is still returned with no source set.
            Log.e("ProgramFragment", "Program " + program.getPath() + " not found");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle((String) program.getLabel());
    }
}
