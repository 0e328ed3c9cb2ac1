/*
 * Builds one list row per NewsEntry: getView takes a recycled row or inflates the layout given to
 * the constructor, looks up its four child views once and caches them in a ViewHolder kept as the
 * row's tag, then fills in title, subtitle, an author-and-date line and the icon bitmap. The
 * wording of the author-and-date line follows the shared currData English flag.
 */
package com.welvetec.mhbasket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class NewsEntryAdapter extends ArrayAdapter<NewsEntry> {
    
	
	private final int newsItemLayoutResource;
	
	public NewsEntryAdapter(Context context, int newsItemLayoutResource) {
        // The 0 layout id passed up is never used to build rows, since getView inflates
        // newsItemLayoutResource itself.
        super(context, 0);
        this.newsItemLayoutResource = newsItemLayoutResource;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		//Getting the data
		View workingView = getWorkingView(convertView);
		ViewHolder viewHolder = getViewHolder(workingView);
		
		NewsEntry entry = this.getItem(position);
		
		//Setting the texts
		viewHolder.titleView.setText(entry.getTitle());
		viewHolder.titleView.setTextColor(Color.rgb(0, 100, 0));
		// The default label uses the Hebrew wording; isEng returns a Boolean that the if below
		// unboxes, so setEng must have been called before the first row is drawn.
		String authorAndDate = String.format("מאת: %s | תאריך: %s", entry.getAuthor(), entry.getPostDate());
		if (currData.getInstance().isEng()){
			authorAndDate = String.format("By: %s | Date: %s", entry.getAuthor(), entry.getPostDate());
		}
        viewHolder.subTitleView.setText(entry.getSubTitle());
        viewHolder.dateView.setText(authorAndDate);
        
        
        //Setting the images
        viewHolder.imageView.setImageBitmap(entry.getIcon());
        

		
		return workingView;
	}
	
	private View getWorkingView(View convertView) {
        //The viewHolder will buffer the inflated resource.
        //The workingView will be reused.
        View workingView = null;
        
        if(null == convertView) {
            Context context = getContext();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            // Inflating with a null parent means the root element's layout attributes in the XML
            // are not applied as layout parameters here.
            workingView = inflater.inflate(this.newsItemLayoutResource, null);
        } else {
            workingView = convertView;
        }
        
        return workingView;
    }
    
    private ViewHolder getViewHolder(View workingView) {
        
        //The viewHolder allows us to avoid re-looking up view references
        //Since views are recycled, these references will never change
        Object tag = workingView.getTag();
        ViewHolder viewHolder = null;
        
        // A row with no ViewHolder tag is searched once with findViewById; later binds of the same
        // recycled row reuse the cached references instead of searching again.
        if(null == tag || !(tag instanceof ViewHolder)) {
            viewHolder = new ViewHolder();
            
            viewHolder.titleView = (TextView) workingView.findViewById(R.id.news_entry_title);
            viewHolder.subTitleView = (TextView) workingView.findViewById(R.id.news_entry_subTitle);
            viewHolder.dateView = (TextView) workingView.findViewById(R.id.news_entry_date);
            viewHolder.imageView = (ImageView) workingView.findViewById(R.id.news_entry_icon);
            
            workingView.setTag(viewHolder);
            
        } else {
            viewHolder = (ViewHolder) tag;
        }
        
        return viewHolder;
    }
	
	
    private static class ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
        public TextView dateView;
        public ImageView imageView;
    }


}
