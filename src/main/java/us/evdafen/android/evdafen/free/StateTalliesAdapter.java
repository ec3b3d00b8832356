/*
 * Binds one row per state, showing the state name with its yes and no vote counts, using
 * state_tally_row. StateTalliesLoadTask creates a new instance after each load, since this adapter
 * announces no changes.
 */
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
 * tallies must hold StateTally items, since getView casts each one.
 */
public final class StateTalliesAdapter extends BaseAdapter 
{
	private Context context;
    private ArrayList tallies;

    public StateTalliesAdapter(Context context, ArrayList tallies) 
    {
        this.context = context;
        this.tallies = tallies;
    }
    
    @Override
	public final boolean areAllItemsEnabled() 
	{
		// Every row is enabled and selectable; there are no separator rows.
		return true;
	}

	@Override
	public final int getCount() 
	{
		return tallies.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return tallies.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		// Ids are positions. hasStableIds returning true holds only as long as the list is not
		// reordered while shown.
		return position;
	}

	@Override
	public final int getItemViewType(int position) 
	{
		// Position 0 is view type 0 and every other position is type 1, which matches the two
		// types that getViewTypeCount reports. Both types inflate the same layout, so a recycled
		// view fits either one.
		if(position == 0)
			return 0;
		else
			return 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		final View view;

		if (convertView == null) 
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.state_tally_row, null);
		} 
		else 
		{
			view = convertView;
		}
		// A recycled row is overwritten in full, since all three text fields are set on every
		// bind.
		TextView stateView = (TextView)view.findViewById(R.id.state);
		StateTally st = (StateTally)tallies.get(position);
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
		// Only an empty tallies list counts as empty, so zero states lets a ListView show its
		// empty view.
		if (tallies.size() > 0)
			return false;
		else
			return true;
	}

	@Override
	public final boolean isEnabled(int position) 
	{
		return true;
	}

	/**
	 * Observers are never kept, so changes to tallies are not announced. New data appears by
	 * setting a new adapter, as StateTalliesLoadTask does.
	 */
	@Override
	public final void registerDataSetObserver(DataSetObserver observer) 
	{
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) 
	{
	}
}
