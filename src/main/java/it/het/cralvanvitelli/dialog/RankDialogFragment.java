/*
 * Dialog with a rating bar and a note field, prefilled from package-prefixed ".item", ".rank" and
 * ".note" arguments. Its buttons go to RatingCancelListener and RatingConfirmListener. Confirm
 * also gets the inflated view. It declares RankListener, whose onRankResult takes a result Bundle.
 */
package it.het.cralvanvitelli.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import it.het.cralvanvitelli.R;

public class RankDialogFragment extends DialogFragment {

    public interface RankListener {
        public void onRankResult(Bundle bundle);
    }

    /**
     * These "" defaults are replaced in onCreateView. A missing argument key sets the field to
     * null.
     */
    String item = "";
    String rank = "";
    String note = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_rank, container, false);

        item = (String) getArguments().get(getActivity().getPackageName() + ".item");
        rank = (String) getArguments().get(getActivity().getPackageName() + ".rank");
        note = (String) getArguments().get(getActivity().getPackageName() + ".note");

        float rank_ = 0.0f;

        // "3.5" sets the bar to 3.5. A null rank or non-numeric text throws, and rank_ stays 0.
        try {
            rank_ = Float.parseFloat(rank);
        } catch (Exception e) {
            // an unparsable rank leaves the rating at zero
        }

        ((EditText) view.findViewById(R.id.note)).setText(note);
        ((RatingBar) view.findViewById(R.id.rank)).setRating(rank_);

        Button annulla = (Button) view.findViewById(R.id.annulla);

        annulla.setOnClickListener(new RatingCancelListener(this));

        Button ok = (Button) view.findViewById(R.id.ok);

        ok.setOnClickListener(new RatingConfirmListener(this, view));

        return view;
    }
}
