/*
 * Backs a RecyclerView that runs in one of two modes, chosen once in the constructor: a list of
 * links, or a list of programs that can be narrowed by a text filter. In program mode, languages
 * keeps the full list, while filteredLanguages holds what is shown and is replaced by the Filter's
 * publishResults. Binding and clicks both read filteredLanguages, so clicks report the program
 * shown at the tapped position. Every row uses the same layout, and in program mode the first
 * program's hasChildren chooses wide styling for every row.
 */
package com.jalrelor.programs.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ProgramCatalog.Link} or
 * a {@link ProgramCatalog.Program}.
 */
public class SubLanguageAdapter extends RecyclerView.Adapter<SubLanguageAdapter.SubLanguageViewHolder> {

    private List<ProgramCatalog.Link> links;
    private List<ProgramCatalog.Program> languages;
    private List<ProgramCatalog.Program> filteredLanguages;
    private Boolean wide;
    private final SubLanguageFragment.OnListFragmentInteractionListener listener;

    /**
     * An empty list, or isProgram false, selects link mode, so an empty program list shows zero
     * link rows and languages stays null.
     */
    SubLanguageAdapter(List<?> languagesIn, Boolean isProgram,
                       SubLanguageFragment.OnListFragmentInteractionListener listener) {
        this.listener = listener;
        if (isProgram && languagesIn.size() > 0) {
            languages = (List<ProgramCatalog.Program>) languagesIn;
            filteredLanguages = (List<ProgramCatalog.Program>) languagesIn;
            wide = languages.get(0).hasChildren();
        } else links = (List<ProgramCatalog.Link>) languagesIn;
    }

    @Override
    public SubLanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sublanguage, parent, false);
        return new SubLanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubLanguageViewHolder viewHolder, int position) {
        // links being non-null marks link mode; otherwise filteredLanguages supplies the rows.
        if (links != null) {
            viewHolder.bindLink(links.get(position).getTitle());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        listener.onListFragmentInteraction(links.get(viewHolder.getAdapterPosition()),
                                viewHolder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Binding is skipped when a filter has left fewer items than this position.
            if (position >= filteredLanguages.size()) return;
            viewHolder.bindLanguage(filteredLanguages.get(position), wide);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        int position = viewHolder.getAdapterPosition();
                        // getAdapterPosition returns -1 when the holder has no position, and a
                        // filter may have replaced the list since binding, so the index is checked
                        // first.
                        if (position >= 0 && position < filteredLanguages.size()) {
                              listener.onListFragmentInteraction(filteredLanguages.get(position),
                                      position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // In program mode the count follows the filtered list, not the full one.
        if (links != null) return links.size();
        else return filteredLanguages.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a background thread; for example " Ja " is trimmed and lowercased to
                // "ja" and keeps a label such as "Java_Basics".
                String charString = constraint.toString().trim();
                List<ProgramCatalog.Program> filteredList;

                if (charString.isEmpty()) {
                    // An empty constraint restores the full list object itself, not a copy.
                    filteredList = languages;
                } else {
                    filteredList = new ArrayList<>();

                    for (ProgramCatalog.Program language : languages) {
                        // Labels in program mode must be Strings for this cast and for
                        // bindLanguage.
                        String compare = (String) language.getLabel();
                        if (compare.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(language);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; all rows are redrawn because the new list shares no
                // positions with the old one.
                filteredLanguages = (List<ProgramCatalog.Program>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class SubLanguageViewHolder extends RecyclerView.ViewHolder {
        final View itemView;
        private TextView contentText;
        private CardView contentCard;
        private String currentText;

        SubLanguageViewHolder(View view) {
            super(view);
            itemView = view;
            contentText = (TextView) itemView.findViewById(R.id.content);
            contentCard = (CardView) itemView.findViewById(R.id.contentCard);
        }

        /**
         * Underscores show as spaces, while currentText keeps the raw title for toString.
         */
        void bindLink(String linkTitle) {
            currentText = linkTitle;
            contentText.setText(linkTitle.replace("_", " "));
        }

        void bindLanguage(ProgramCatalog.Program currentLanguage, boolean wide) {
            currentText = (String) currentLanguage.getLabel();
            // Every '1' character is also removed, so "Hello_World1" displays as "Hello World".
            contentText.setText(((String) currentLanguage.getLabel()).replace("_", " ")
                    .replace("1", ""));
            contentCard.setCardBackgroundColor(currentLanguage.getColor());
            // Wide rows get the catalog's corner radius, text size and height, compat padding,
            // centred text and side padding on the frame; narrow rows keep the layout's defaults.
            if (wide) {
                contentCard.setRadius(ProgramCatalog.cardCorner);
                contentCard.setUseCompatPadding(true);
                contentText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                contentText.setTextSize(ProgramCatalog.textSize);
                contentText.setHeight(ProgramCatalog.cardHeight);
                itemView.findViewById(R.id.contentCardFrame).setPadding(ProgramCatalog.cardPadding, 0, ProgramCatalog.cardPadding, 0);
            }
        }

        @Override
        public String toString() {
            return super.toString() + " '" + currentText + "'";
        }
    }
}
