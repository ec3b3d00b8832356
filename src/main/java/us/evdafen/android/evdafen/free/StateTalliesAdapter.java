package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.data.StateTally;

/**
 * articles must hold StateTally items, since getView casts each one.
 */
public final class StateTalliesAdapter extends BaseAdapter 
{
	private Context context;
    private ArrayList articles;

    public StateTalliesAdapter(Context context, ArrayList articles) 
    {
        this.context = context;
        this.articles = articles;
    }
    
    @Override
	public final boolean areAllItemsEnabled() 
	{
		return true;
	}

	@Override
	public final int getCount() 
	{
		return articles.size();
	}

	@Override
	public final Object getItem(int arg0) 
	{
		return articles.get(arg0);
	}

	@Override
	public final long getItemId(int arg0) 
	{
		return arg0;
	}

	/**
	 * Position 0 reports type 0 and all others type 1, within getViewTypeCount's 2. Every row
	 * still inflates state_tally_row.
	 */
	@Override
	public final int getItemViewType(int arg0) 
	{
		if(arg0 == 0)
			return 0;
		else
			return 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		final View view;

		// Recycled views are reused as they are. Every field is set again on each call, so a row
		// never shows another state's numbers.
		if (convertView == null) 
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.state_tally_row, null);
		} 
		else 
		{
			view = convertView;
		}
		TextView stateView = (TextView)view.findViewById(R.id.state);
		StateTally st = (StateTally)articles.get(position);
		stateView.setText(st.state);
		TextView yes = (TextView)view.findViewById(R.id.yay);
		yes.setText(st.yesVotes);
		TextView no = (TextView)view.findViewById(R.id.nay);
		no.setText(st.noVotes);
		return view;
	}

	@Override
	public final int getViewTypeCount() 
	{
		return 2;
	}

	@Override
	public final boolean hasStableIds() 
	{
		return true;
	}

	@Override
	public final boolean isEmpty()
	{
		if (articles.size() > 0)
			return false;
		else
			return true;
	}

	@Override
	public final boolean isEnabled(int arg0) 
	{
		return true;
	}

	/**
	 * Observers are never kept, so changes to articles are not announced. New data appears by
	 * setting a new adapter, as StateTalliesLoadTask does.
	 */
	@Override
	public final void registerDataSetObserver(DataSetObserver arg0) 
	{
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) 
	{
	}
}
