package com.quarero.videoeditor.videocutterandjoiner;

import android.view.View;

/**
 * Switches a grid item between selected and not selected, keeping the count, the flags and the
 * ordered list of positions in step.
 */
class ItemToggleClickListener implements View.OnClickListener {
	final VideoGridAdapter adapter;
	final int position;
	final ViewHolder holder;

	ItemToggleClickListener(VideoGridAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		adapter.view.getId();
		if (adapter.selectionState.selectedFlags[position]) {
			adapter.selectionState.selectedCount--;
			adapter.selectionState.selectedFlags[position] = false;
			holder.selectionIcon.setVisibility(View.GONE);
			holder.selectedIndicator.setVisibility(View.GONE);
			// Searches by value rather than index, because the boxed position matches by equals.
			int foundIndex = adapter.selectionState.selectedPositions.indexOf(this.position);
			if (foundIndex >= 0) {
				adapter.selectionState.selectedPositions.remove(foundIndex);
			}
			adapter.selectionState.listAdapter.notifyDataSetChanged();
		} else {
			adapter.selectionState.selectedCount++;
			adapter.selectionState.selectedFlags[position] = true;
			holder.selectionIcon.setVisibility(View.VISIBLE);
			holder.selectedIndicator.setVisibility(View.VISIBLE);
			// Positions are appended in the order they are picked, so the selection order is kept.
			adapter.selectionState.selectedPositions.add(this.position);
			adapter.selectionState.listAdapter.notifyDataSetChanged();
		}
	}
}
