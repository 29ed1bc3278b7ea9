/*
 * Shows the shared ProgramCatalog.languages list as a three-column grid whose item events go to
 * the hosting activity. onAttach takes the host as the listener, onCreateView gives that listener
 * and the list to a LanguageAdapter, and onDetach clears the field.
 */
package com.jalrelor.programs.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LanguagesFragment2 extends Fragment {

    private OnListFragmentInteractionListener listener;

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Object item, final int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails here with a RuntimeException, not later at the
        // first tap.
        if (context instanceof OnListFragmentInteractionListener)
            listener = (OnListFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_languages_list, container, false);
        // If the layout root is not a RecyclerView, the view is returned with no adapter or layout
        // manager.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setAdapter(new LanguageAdapter(ProgramCatalog.languages, listener));
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // The first 30 tiles share a row, the rest span the full width
                @Override
                public int getSpanSize(int position) {
                    // With three spans, 1 puts three tiles in a row and 3 fills a row.
                    // ProgramCatalog.init adds 34 entries, so positions 30 to 33 (books,
                    // interview, pseudo codes, complexity) each take a full row.
                    return position < 30 ? 1 : 3;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.app_name);
    }

}
