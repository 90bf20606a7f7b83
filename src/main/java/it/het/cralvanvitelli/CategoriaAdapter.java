/*
 * Feeds a RecyclerView from a list of Categoria items. Each row shows the trimmed description and
 * an image whose URL is ApiClient.attachmentsUrl followed by the item's attachment value. Every
 * bind gives the holder a new CategoriaItemClickListener, so a row tap reaches that listener with
 * the row's position. The listener then reads this adapter's activity, list and shared animation.
 */
package it.het.cralvanvitelli;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.item.Categoria;

import java.util.ArrayList;

public class CategoriaAdapter extends RecyclerView.Adapter<CategoriaAdapter.CategoriaViewHolder> {
    Activity activity;
    ArrayList<Categoria> categorie;
    /**
     * One instance is shared by all rows and is read by the click listener; it fades a tapped view
     * from full to half opacity.
     */
    AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f); // from,to

    public CategoriaAdapter(ArrayList<Categoria> categorie, Activity activity) {
        this.categorie = categorie;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(CategoriaViewHolder holder, int position) {
        holder.titleView.setText(categorie.get(position).getDescrizione().trim());
        // The URL is plain string concatenation, so the attachment value must already be a path
        // that is valid under the base URL.
        holder.imageView.setImageURI(Uri.parse(ApiClient.attachmentsUrl + categorie.get(position).getAllegato()));
        holder.imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // A new listener is set on every bind because holders are recycled across positions.
        holder.setListener(new CategoriaItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        return categorie.size();
    }

    @Override
    public CategoriaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categoria_item, viewGroup, false);
        return new CategoriaViewHolder(view);
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position, boolean isLongClick);
    }

    public static class CategoriaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public SimpleDraweeView imageView;

        private ItemClickCallback listener;

        public CategoriaViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder, and the click handler is attached to the
            // whole row.
            titleView = (TextView) itemView.findViewById(R.id.categoria);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this);
        }

        public void setListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getPosition is read at click time, so it gives the holder's current position rather
            // than the one it had when bound.
            listener.onItemClick(v, getPosition(), false);
        }
    }
}
