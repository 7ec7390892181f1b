/*
 * Fills a grid with one cell per entry in imageId, each cell showing the matching name from
 * appname and an image that Picasso loads from the matching imageId string, with the launcher icon
 * as placeholder. The lists are stored as given and read at the same position.
 */
package com.alririo.phonealarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    ArrayList<String> imageId = new ArrayList<>();
    ArrayList<String> link = new ArrayList<>();
    ArrayList<String> appname = new ArrayList<>();



    public CustomGrid(Context c,ArrayList<String> appname, ArrayList<String> imageId, ArrayList<String> link ) {
        mContext = c;
        this.appname = appname;
        this.imageId = imageId;
        this.link = link;
    }

    @Override
    public int getCount() {
        // The count comes from imageId, so appname must have at least as many entries for getView
        // to find a name at each position.
        return imageId.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        TextView grid_txt;
        ImageView grid_img;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses a recycled cell when one is given; inflating with a null parent means the
        // layout's root layout params are not applied.
        if (convertView == null) {

            grid = inflater.inflate(R.layout.grid_single, null);

        } else {
            grid = convertView;
        }

        grid_txt = (TextView) grid.findViewById(R.id.grid_text);
        grid_img = (ImageView) grid.findViewById(R.id.grid_image);
        grid_txt.setText(appname.get(position));
        grid_txt.setSelected(true);
        Picasso.with(mContext).load(imageId.get(position)).placeholder(R.mipmap.ic_launcher).into(grid_img);

        return grid;
    }
}
