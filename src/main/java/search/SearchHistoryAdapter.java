package search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvario.magic.R;

import java.util.List;

import listener.OnItemClickListener;

/**
 * Tags of past (or suggested) search words for a FlowTagLayout; a tap hands the word's position
 * to the listener.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> words;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public String getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tag = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
        TextView word = tag.findViewById(R.id.hot_word);
        word.setText(words.get(position));
        word.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return tag;
    }
}
