/*
 * Binds the top-level catalogue cards to a RecyclerView: each row shows its card's logo, title and
 * colour. A tap passes the card and its current position to the fragment's listener. Rows past
 * index 29 use a wider layout, which in init's order covers the last four cards.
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

public class MyLanguagesRecyclerViewAdapter extends RecyclerView.Adapter<MyLanguagesRecyclerViewAdapter.ViewHolder> {

    private final List<Languages.Language> mValues;
    private final LanguagesFragment2.OnListFragmentInteractionListener mListener;

    public MyLanguagesRecyclerViewAdapter(List<Languages.Language> items, LanguagesFragment2.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 1 comes from getItemViewType and selects the wider card layout.
        if (viewType != 1)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_languages, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_languages_wider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.languageImage.setImageResource(mValues.get(position).getLogo());
        // Content is either a String or an Integer string resource id; the int cast unboxes the id
        // so setText looks up the resource.
        Object text = mValues.get(position).getContent();
        if (text instanceof String)
            holder.languageText.setText((String) text);
        else
            holder.languageText.setText((int) text);
        holder.languageCardView.setCardBackgroundColor(mValues.get(position).getBackgroundColor());

        // A new listener is set on each bind, and it reads holder.mItem at tap time, so a recycled
        // holder reports its latest item.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 30 to 33 (books, interview, pseudo codes, big-O in init's order) get type 1,
        // while position 29, the last code topic, stays 0.
        if (position > 29)
            return 1;
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView languageText;
        public final ImageView languageImage;
        public final CardView languageCardView;
        public Languages.Language mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            languageCardView = (CardView) view.findViewById(R.id.homeCards);
            languageImage = (ImageView) view.findViewById(R.id.imageViewLanguage);
            languageText = (TextView) view.findViewById(R.id.textViewLanguage);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + languageText.getText() + "'";
        }
    }
}
