/*
 * Fills each grid cell from two parallel arrays, taking the label from web and the image resource
 * from Imageid at the same position.
 */
package com.lantelix.status.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantelix.status.R;

public class Catogory_Adapter extends BaseAdapter
{
    private Context context;
    private final String[] web;

    private final int[] Imageid ;
    /**
     * The cell count comes from Imageid, so web must have at least as many entries or getView
     * throws for the extra positions.
     */
    public Catogory_Adapter(Context c,String[] web,int[] Imageid )
    {

        context = c;
        this.web = web;
        this.Imageid = Imageid;
    }

    @Override
    public int getCount() {
        return Imageid.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView==null)
        {
            // Inflating with a null parent means the layout's root size attributes are not applied
            // to the recycled cell.
            convertView = inflater.inflate(R.layout.grid_single, null);
        }
        // Bind on every call so recycled views show the item for this position
        TextView textView = convertView.findViewById(R.id.grid_text);
        ImageView imageView = convertView.findViewById(R.id.grid_image);
        textView.setText(web[position]);
        imageView.setImageResource(Imageid[position]);

        return convertView;
    }

}
