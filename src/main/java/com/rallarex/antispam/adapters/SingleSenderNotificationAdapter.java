/*
 * Renders one sender's conversation as a flat list mixing three row kinds: a sender header, a date
 * separator and a message. Every row is a NotificationInfo, and getItemViewType tells the kinds
 * apart by id, -1 for a header and -2 for a date, any other id being a message. The caller builds
 * the order itself through the two addItem methods and can locate rows with getItemPosition; the
 * adapter never sorts or groups. Message clicks go to NotificationListener.
 */
package com.rallarex.antispam.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarex.antispam.NotificationInfo;
import com.rallarex.antispam.base.Utils;
import com.rallarex.antispam.databinding.ItemDateBinding;
import com.rallarex.antispam.databinding.ItemMessageBinding;
import com.rallarex.antispam.databinding.ItemSenderBinding;

import java.util.ArrayList;
import java.util.List;

public class SingleSenderNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private NotificationListener listener;
    private List<NotificationInfo> list;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int VIEW_TYPE_NOTIFICATION = 1;
    private final static int VIEW_TYPE_SENDER = 2;
    private final static int VIEW_TYPE_DATE = 3;

    public SingleSenderNotificationAdapter(Context context, NotificationListener listener)
    {
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Anything other than the message and sender codes gets a date row; getItemViewType only
        // ever returns the three codes.
        if (viewType == VIEW_TYPE_NOTIFICATION)
        {
            ItemMessageBinding binding = ItemMessageBinding.inflate(inflater, parent, false);

            return new NotificationViewHolder(binding);
        }
        else if (viewType == VIEW_TYPE_SENDER)
        {
            ItemSenderBinding binding = ItemSenderBinding.inflate(inflater, parent, false);

            return new SenderViewHolder(binding);
        }
        else
        {
            ItemDateBinding binding = ItemDateBinding.inflate(inflater, parent, false);

            return new DateViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and date rows are backed by a NotificationInfo too: the header shows its title
        // and the date row formats its post time.
        final NotificationInfo info = list.get(position);

        if (holder.getItemViewType() == VIEW_TYPE_NOTIFICATION)
        {
            final NotificationViewHolder viewHolder = (NotificationViewHolder)holder;
            viewHolder.binding.tvText.setText(
                    info.getText()
            );
            // The same time goes into both views; which one is visible is decided after layout
            // below.
            viewHolder.binding.tvPostTime.setText(
                    Utils.getTimeFromTimeMillis(info.getPostTime()));
            viewHolder.binding.tvPostTime2.setText(
                    Utils.getTimeFromTimeMillis(info.getPostTime()));

            viewHolder.binding.llNotification.setOnClickListener(
                    view -> {
                        listener.onClickNotification(info);
                    }
            );

            // show the time inline only when it fits on a single line, otherwise below the text
            new Handler().postDelayed(
                    () -> {
                        // Runs 200 ms after binding; a width of 0 means tvPostTime has not been
                        // laid out by then, and that case is handled like a wrap onto two or more
                        // lines, so tvPostTime2 is shown.
                        if (viewHolder.binding.tvPostTime.getLineCount() < 2 &&
                                viewHolder.binding.tvPostTime.getWidth() != 0)
                        {
                            viewHolder.binding.tvPostTime.setVisibility(View.VISIBLE);
                            viewHolder.binding.tvPostTime2.setVisibility(View.GONE);
                        }
                        else
                        {
                            viewHolder.binding.tvPostTime.setVisibility(View.GONE);
                            viewHolder.binding.tvPostTime2.setVisibility(View.VISIBLE);
                        }
                    }, 200
            );


        }
        else if (holder.getItemViewType() == VIEW_TYPE_SENDER)
        {
            final SenderViewHolder viewHolder = (SenderViewHolder)holder;
            viewHolder.binding.tvSenderName.setText(info.getTitle());
            viewHolder.binding.tvSenderName.setOnClickListener(
                    view -> {

                    }
            );
        }
        else
        {
            final DateViewHolder viewHolder = (DateViewHolder)holder;
            viewHolder.binding.tvDate.setText(
                    Utils.getFormattedPostDate(context, info.getPostTime()));
            viewHolder.binding.tvDate.setOnClickListener(
                    view -> {

                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        NotificationInfo info = list.get(position);

        // Example: a row with id -1 becomes a sender header, -2 a date separator, and an id such
        // as 7 a message row.
        if (info.getId() == -1)
        {
            return VIEW_TYPE_SENDER;
        }
        else if (info.getId() == -2)
        {
            return VIEW_TYPE_DATE;
        }
        else
        {
            return VIEW_TYPE_NOTIFICATION;
        }
    }

    /**
     * Linear search by id returning the first match, or -1 when none; since all headers share id
     * -1 and all dates -2, looking up a header or date finds the first of its kind.
     */
    public int getItemPosition(NotificationInfo info)
    {
        int position = -1;
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getId() == info.getId())
            {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Appends at the end: with 3 rows the item lands at index 3, which is what size() - 1 gives
     * after the add.
     */
    public void addItem(NotificationInfo info)
    {
        list.add(info);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Position may range from 0 to the current size; ArrayList.add throws
     * IndexOutOfBoundsException outside that.
     */
    public void addItem(NotificationInfo info, int position)
    {
        list.add(position, info);
        notifyItemInserted(position);
    }

    /**
     * Clears every row kind at once, and notifyDataSetChanged redraws the whole list since no
     * single range is reported.
     */
    public void removeAllItems()
    {
        list.clear();
        notifyDataSetChanged();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        private ItemMessageBinding binding;

        public NotificationViewHolder(ItemMessageBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class SenderViewHolder extends RecyclerView.ViewHolder
    {
        private ItemSenderBinding binding;

        public SenderViewHolder(ItemSenderBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class DateViewHolder extends RecyclerView.ViewHolder
    {
        private ItemDateBinding binding;

        public DateViewHolder(ItemDateBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives only message-row clicks; header and date rows report nothing.
     */
    public interface NotificationListener
    {
        void onClickNotification(NotificationInfo info);
    }
}
