package com.jalrelor.programs.pro;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentInteractionListener} interface.
 */
public class SubLanguageFragment extends Fragment {
    /**
     * Set when a program is shown; a program with links lists them in link mode. Otherwise
     * linkClass selects a section of ProgramCatalog.sections.
     */
    private ProgramCatalog.Program language;
    private Integer linkClass;
    private Boolean showLanguage = true;
    private OnListFragmentInteractionListener listener;
    private SubLanguageAdapter adapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SubLanguageFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails at once.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Integer labelID;
        if (getArguments()!= null) {
            // With "fragment_type" true the fragment shows the "lang" program. A program that has
            // links switches to link mode, using its label, which must then be an Integer, as the
            // section id.
            showLanguage = getArguments().getBoolean("fragment_type");
            if (showLanguage) {
                language = (ProgramCatalog.Program) getArguments().getSerializable("lang");
                if (language.hasLinks()) {
                    showLanguage = false;
                    labelID = (Integer) language.getLabel();
                } else return;
            } else labelID = getArguments().getInt("link_class");
            linkClass = labelID;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sublanguage_list, container, false);
        final EditText searchText = (EditText) view.findViewById(R.id.editTextSearchBar);

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listSubLanguageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A program lists its children, which are links in link mode; else the section for linkClass.
        adapter = new SubLanguageAdapter(language != null? language.getChildren():ProgramCatalog.sections.get(linkClass),
                showLanguage, listener);

        // showLanguage is tested first, so containsProgramsList is only called in program mode.
        // Only lists of program files get the search bar.
        if (showLanguage && language.containsProgramsList()) {
            searchText.setVisibility(View.VISIBLE);
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke filters the full list again, not the previous result.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        recyclerView.setAdapter(adapter);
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
        // Program mode titles with the label string; link mode passes linkClass as a title
        // resource id.
        if (showLanguage) {
            FragmentActivity activity = getActivity();
            NullLogger.logIfNull(activity, "SubLanguageFragment","SetTitle");
            activity.setTitle((String) language.getLabel());
        } else {
            FragmentActivity activity = getActivity();
            NullLogger.logIfNull(activity, "SubLanguageFragment","SetTitle");
            activity.setTitle(linkClass);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * selectedItem is a ProgramCatalog.Link in link mode or a ProgramCatalog.Program in
         * program mode; position indexes the currently filtered list.
         */
        void onListFragmentInteraction(Object selectedItem, int position);
    }
}
