/*
 * Lists notification conversations newest first, with one row per sender title within each app.
 * addItem merges an incoming notification into the list: a row with the same package and title is
 * replaced and moved to the top, anything else is added at the top, and the listener is told after
 * every add. Rows decode the stored large icon or fall back to a default user image, and clicks on
 * the row or on the app icon go to NotificationClickListener with the row's current position.
 */
package com.rallarex.antispam.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.NotificationInfo;
import com.rallarex.antispam.R;
import com.rallarex.antispam.base.Constants;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ItemConversationBinding;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NotificationInfo> listNotification;
    private NotificationClickListener listener;

    /**
     * Copies the given list into its own ArrayList, so later adds and removes on either list don't
     * affect the other; the NotificationInfo objects themselves are shared.
     */
    public ConversationAdapter(Context context, List<NotificationInfo> list,
                               NotificationClickListener listener)
    {
        this.context = context;
        listNotification = new ArrayList<>();
        listNotification.addAll(list);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemConversationBinding binding = ItemConversationBinding.inflate(LayoutInflater.from(context), parent, false);

        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NotificationInfo info = listNotification.get(position);
        final NotificationViewHolder notificationHolder = (NotificationViewHolder)holder;

        byte[] image = info.getLargeIcon();
        // With no icon bytes the default user image is used; otherwise the bytes are decoded, and
        // decodeByteArray returns null for data it can't decode, leaving the view without an
        // image.
        if (info.getLargeIcon() != null)
        {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            notificationHolder.binding.ivSenderIcon.setImageBitmap(bitmap);
        }
        else
        {
            notificationHolder.binding.ivSenderIcon.setImageDrawable(
                    Utils.getDrawable(context, R.drawable.ic_user)
            );
        }

        notificationHolder.binding.ivAppIcon.setImageDrawable(
                Utils.getRoundAppIcon(context, info.getPackageName()));

        notificationHolder.binding.tvTitle.setText(info.getTitle());

        String text = info.getText();

        // Gmail text has its line breaks turned into spaces before display; text from other apps
        // is shown as is.
        if (info.getPackageName().equals(Constants.GMAIL_PACKAGE_NAME))
        {
            text = info.getText().replace("\n", " ");
        }

        notificationHolder.binding.tvText.setText(text);
        notificationHolder.binding.tvPostTime.setText(
                Utils.getFormattedPostTime(context, info.getPostTime()));

        notificationHolder.binding.clNotification.setOnClickListener(
                view -> {
                    // getLayoutPosition is read at click time, so the position stays right after
                    // addItem has moved rows above this one.
                    listener.onClickNotification(info, holder.getLayoutPosition());
                }
        );
        notificationHolder.binding.ivAppIcon.setOnClickListener(
                view -> listener.onClickAppIcon(info, holder.getLayoutPosition()));
    }

    @Override
    public int getItemCount() {
        return listNotification.size();
    }

    /**
     * Example: with rows [(p, "Ann"), (q, "Bob")], adding (q, "Bob") finds the match at 1, removes
     * it and inserts the new info at 0; adding (p, "Ann") replaces row 0 in place; adding (p,
     * "Cy") or any package not yet listed inserts at 0 and the list grows by one.
     */
    public void addItem(NotificationInfo info)
    {
        //find the position of the item from the same package name
        int itemPosition = -1;
        // First pass only checks whether the package is listed at all; if not, the new row goes
        // straight to the top.
        for (int i = 0; i < listNotification.size(); i++)
        {
            if (listNotification.get(i).getPackageName().equals(info.getPackageName()))
            {
                itemPosition = i;
                break;
            }
        }

        if (itemPosition != -1)
        {
            // Equal to the new info's package, since the row was matched on it.
            final String packageName = listNotification.get(itemPosition).getPackageName();
            //find the position of the item from the same package name and person name
            int itemPositionWithSameName = -1;
            // Scans the whole list again, matching package and title together; the first hit is
            // taken, so later rows with the same pair are left alone.
            for (int i = 0; i < listNotification.size(); i++)
            {
                NotificationInfo inf = listNotification.get(i);
                if (inf.getPackageName().equals(packageName) &&
                        info.getTitle().equals(inf.getTitle()))
                {
                    itemPositionWithSameName = i;
                    break;
                }
            }

            if (itemPositionWithSameName != -1)
            {
                // A match already at the top is overwritten and reported with notifyItemChanged
                // instead of a remove and insert at the same index.
                if (itemPositionWithSameName != 0)
                {
                    listNotification.remove(itemPositionWithSameName);
                    listNotification.add(0, info);
                    notifyItemRemoved(itemPositionWithSameName);
                    notifyItemInserted(0);
                }
                else
                {
                    listNotification.set(0, info);
                    notifyItemChanged(0);
                }
            }
            else
            {
                listNotification.add(0, info);
                notifyItemInserted(0);
            }
        }
        else
        {
            listNotification.add(0, info);
            notifyItemInserted(0);
        }

        // Called on every branch, after the list and the change notifications are updated.
        listener.onNewNotificationAdded();
    }

    /**
     * Index must be a current adapter position; ArrayList.remove throws IndexOutOfBoundsException
     * otherwise.
     */
    public void removeItem(int itemPosition)
    {
        listNotification.remove(itemPosition);
        notifyItemRemoved(itemPosition);
    }

    public void removeAllItem()
    {
        listNotification.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<NotificationInfo> list)
    {
        int size = listNotification.size();
        listNotification.clear();
        listNotification.addAll(list);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, list.size());
        notifyDataSetChanged();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        ItemConversationBinding binding;

        public NotificationViewHolder(ItemConversationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface NotificationClickListener
    {
        void onClickNotification(NotificationInfo info, int position);
        void onNewNotificationAdded();

        /**
         * By default the app icon opens the row like the rest of it does.
         */
        default void onClickAppIcon(NotificationInfo info, int position) {
            onClickNotification(info, position);
        }
    }
}
