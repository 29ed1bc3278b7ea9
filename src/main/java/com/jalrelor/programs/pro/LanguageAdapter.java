/*
 * Binds catalog programs to card views in a RecyclerView, each card showing the program's icon,
 * label and background color. Positions 30 and up report view type 1, so onCreateViewHolder
 * inflates the wider layout for them and the standard layout for the rest. A tap passes the
 * program last bound to that holder, and its current adapter position, to the listener if it is
 * not null.
 */
package com.jalrelor.programs.pro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ProgramCatalog.Program} and makes a call to the
 * specified {@link LanguagesFragment2.OnListFragmentInteractionListener}.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * The caller's list is kept as is; binding and getItemCount read it directly.
     */
    private final List<ProgramCatalog.Program> languages;
    private final LanguagesFragment2.OnListFragmentInteractionListener listener;

    public LanguageAdapter(List<ProgramCatalog.Program> languagesIn, LanguagesFragment2.OnListFragmentInteractionListener listener) {
        languages = languagesIn;
        this.listener = listener;
    }

    /**
     * Position 29 gives 0 and position 30 gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Items after the first 30 use the wider layout
        if (position > 29) return 1;
        else return 0;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than 1 gets the standard layout; attachToRoot false leaves adding the
        // view to the RecyclerView.
        if (viewType != 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_languages, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_languages_wider, parent, false);
        }
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LanguageViewHolder viewHolder, int position) {
        viewHolder.language = languages.get(position);
        viewHolder.imageView.setImageResource(languages.get(position).getIcon());
        // The label is a String or an Integer, which setText takes as a string resource id.
        Object label = languages.get(position).getLabel();
        if (label instanceof String) viewHolder.textView.setText((String) label);
        else viewHolder.textView.setText((Integer) label);
        viewHolder.cardView.setCardBackgroundColor(languages.get(position).getColor());

        // The language field is read at click time, so a recycled holder reports the program it
        // shows now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    listener.onListFragmentInteraction(viewHolder.language, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final CardView cardView;
        public final ImageView imageView;
        public final TextView textView;
        public ProgramCatalog.Program language;

        /**
         * Both layouts must contain these three ids, which are looked up once per holder.
         */
        public LanguageViewHolder(View view) {
            super(view);
            itemView = view;
            cardView = (CardView) view.findViewById(R.id.homeCards);
            imageView = (ImageView) view.findViewById(R.id.imageViewLanguage);
            textView = (TextView) view.findViewById(R.id.textViewLanguage);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + textView.getText() + "'";
        }
    }
}
