/*
 * Toggles the selection of one video in the picker list and keeps three pieces of activity state
 * in step: checkedItems at this position, selectedCount, and the ordered selectedItems list.
 */
package com.quarero.videoeditor.videocutterandjoiner;

import android.view.View;

class ItemToggleClickListener implements View.OnClickListener {
	final VideoPickerAdapter adapter;
	final int position;
	final ViewHolder holder;

	ItemToggleClickListener(VideoPickerAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedLayout.getId();
		if (adapter.activity.checkedItems[position]) {
			adapter.activity.selectedCount--;
			adapter.activity.checkedItems[position] = false;
			holder.selectionIcon.setVisibility(View.GONE);
			holder.selectedIndicator.setVisibility(View.GONE);
			// indexOf gets a boxed Integer and finds the position by value, and remove(int) then
			// drops that entry rather than the item at index position; the pick order of the rest
			// is kept.
			int foundIndex = adapter.activity.selectedItems.indexOf(this.position);
			if (foundIndex >= 0) {
				adapter.activity.selectedItems.remove(foundIndex);
			}
			adapter.activity.adapter.notifyDataSetChanged();
		} else {
			adapter.activity.selectedCount++;
			adapter.activity.checkedItems[position] = true;
			holder.selectionIcon.setVisibility(View.VISIBLE);
			holder.selectedIndicator.setVisibility(View.VISIBLE);
			// The position is appended at the end, so the list records the order in which items
			// were picked.
			adapter.activity.selectedItems.add(this.position);
			adapter.activity.adapter.notifyDataSetChanged();
		}
	}
}
