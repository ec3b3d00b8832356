/*
 * Shows lenses in an expandable list with two fixed groups: group 0 holds subscribed lenses and
 * group 1 featured ones. The constructor sorts the input once. A lens that is both subscribed and
 * featured goes only to the subscribed group, and one that is neither is dropped. Group headers
 * show the localized group name with its child count, and child rows show the owner plus state and
 * district.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.data.LensInfo;

final class LensListAdapter extends BaseExpandableListAdapter
{
    final LensActivity activity;
    /**
     * Both lists are filled only in the constructor, so later changes to the source list do not
     * show here.
     */
    ArrayList subscribed = new ArrayList();
    ArrayList featured = new ArrayList();

    public LensListAdapter(LensActivity activity2, ArrayList lenses)
    {
        super();
        activity = activity2;
        for (Object item : lenses)
        {
            LensInfo lens = (LensInfo)item;
            if (lens.subscribed)
            {
                subscribed.add(lens);
                continue;
            }
            if (lens.featured)
            {
                featured.add(lens);
            }
        }

    }

    public final Object getChild(int group, int child)
    {
        // Group indexes other than 0 and 1 return null. getChildView handles this by leaving the
        // row text unchanged.
        if (group == 0)
        {
            return subscribed.get(child);
        }
        if (group == 1)
        {
            return featured.get(child);
        } else
        {
            return null;
        }
    }

    public final long getChildId(int groupPosition, int childPosition)
    {
        // Group and child combine as 3*group+child. For example, group 1, child 2 gives 5.
        return 3 * groupPosition + childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent)
    {
        TextView textView;
        if (v != null)
        {
            textView = (TextView)v;
        } else
        {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            textView = (TextView)inflater.inflate(R.layout.list_item_styled, null);
        }
        LensInfo lens = (LensInfo)getChild(groupPosition, childPosition);
        // A null lens or owner keeps whatever text the recycled view already had.
        if (lens != null && lens.ownerName != null)
        {
            // A state of "none" shows only the owner. Otherwise the row shows owner and state,
            // plus the district in parentheses when the district string is not 4 characters long.
            // For example, owner A, state TX and district 12 give "A - TX (12)".
            if (lens.state.equals("none"))
            {
                textView.setText(lens.ownerName);
            } else
            {
                textView.setText((new StringBuilder(String.valueOf(lens.ownerName))).append(" - ")
                        .append(lens.state).append(lens.district.length() != 4 ? " ("
                        + lens.district + ")" : "").toString());
            }
        }
        return textView;
    }

    public final int getChildrenCount(int groupPosition)
    {
        // Any group other than 0 counts the featured list. getGroupCount fixes the groups at 0 and
        // 1.
        if (groupPosition == 0)
        {
            return subscribed.size();
        } else
        {
            return featured.size();
        }
    }

    public final Object getGroup(int groupPosition)
    {
        return Integer.valueOf(groupPosition);
    }

    public final int getGroupCount()
    {
        return 2;
    }

    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    public final View getGroupView(int g, boolean isExpanded, View convertView,
        ViewGroup parent)
    {
        TextView textview;
        if (convertView != null)
        {
            textview = (TextView)convertView;
        } else
        {
            LayoutInflater layoutinflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            textview = (TextView)layoutinflater.inflate(R.layout.group_vote_view, null);
        }
        // The header count comes from the same list that getChildrenCount reports for the group.
        if (g == 0)
        {
            textview.setText((new StringBuilder(String.valueOf(activity.getString(R.string.viewpoint_subscribed))))
                    .append(" (").append(subscribed.size()).append(")").toString());
        } else
        {
            textview.setText((new StringBuilder(String.valueOf(activity.getString(R.string.viewpoint_featured))))
                    .append(" (").append(featured.size()).append(")").toString());
        }
        return textview;
    }

    public final boolean hasStableIds()
    {
        return true;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
