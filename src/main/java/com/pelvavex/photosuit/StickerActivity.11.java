package com.pelvavex.photosuit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.android.utils.Debug;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Paged sticker picker. It shows itemsPerPage thumbnails at a time, cut from stickerPaths2. When
 * the current page cannot be filled and the list has changed, it adds to that list the names
 * chosen by filterByContains for the key of the selected category. It then stores a page count for
 * that category and updates the indicator.
 */
public class StickerActivity extends LocalBaseActivity{
	/**
	 * Sets both the fill threshold in changePage and the divisor for the stored page counts.
	 * Changing it moves both together: at 12, page 1 needs 24 paths and 30 paths count as 2 full
	 * pages.
	 */
	private int itemsPerPage=9;
	/**
	 * Zero-based. changePage moves it one step at a time and never clamps it, so it can go below 0
	 * or past the last page.
	 */
	private int currentPage=0; // Keep track of the current page
	/**
	 * Size of stickerPaths2 at the end of the last filtering pass. Zero means no pass has yet
	 * stored a non-empty list, and the shortcut in changePage ignores that value.
	 */
	private int emojiPageBase =0;
	private FrameLayout contentLayout;
	private View pageView;
	private TextView titleText;
	/**
	 * Source for every category filter. It is copied into a new array on each filtering pass, so
	 * changes made between calls are seen on the next pass.
	 */
	private ArrayList<String> stickerNames = new ArrayList<>();
	/**
	 * Paths that pages are cut from, kept sorted ignoring case after each append. In this method
	 * entries are only added, and nulls are removed before sorting.
	 */
	private ArrayList<String> stickerPaths2 = new ArrayList<>();
	/**
	 * Replaced by the categoryKeys entry of the selected index before every filter call.
	 */
	private String CATEGORY_KEY = "love";
	/**
	 * Fifty selection flags read in index order. Only the first true one is acted on, and
	 * changePage does not change any of them.
	 */
	private boolean categorySelected0 = false;
	private boolean categorySelected1 = false;
	private boolean categorySelected2 = false;
	private boolean categorySelected3 = false;
	private boolean categorySelected4 = false;
	private boolean categorySelected5 = false;
	private boolean categorySelected6 = false;
	private boolean categorySelected7 = false;
	private boolean categorySelected8 = false;
	private boolean categorySelected9 = false;
	private boolean categorySelected10 = false;
	private boolean categorySelected11 = false;
	private boolean categorySelected12 = false;
	private boolean categorySelected13 = false;
	private boolean categorySelected14 = false;
	private boolean categorySelected15 = false;
	private boolean categorySelected16 = false;
	private boolean categorySelected17 = false;
	private boolean categorySelected18 = false;
	private boolean categorySelected19 = false;
	private boolean categorySelected20 = false;
	private boolean categorySelected21 = false;
	private boolean categorySelected22 = false;
	private boolean categorySelected23 = false;
	private boolean categorySelected24 = false;
	private boolean categorySelected25 = false;
	private boolean categorySelected26 = false;
	private boolean categorySelected27 = false;
	private boolean categorySelected28 = false;
	private boolean categorySelected29 = false;
	private boolean categorySelected30 = false;
	private boolean categorySelected31 = false;
	private boolean categorySelected32 = false;
	private boolean categorySelected33 = false;
	private boolean categorySelected34 = false;
	private boolean categorySelected35 = false;
	private boolean categorySelected36 = false;
	private boolean categorySelected37 = false;
	private boolean categorySelected38 = false;
	private boolean categorySelected39 = false;
	private boolean categorySelected40 = false;
	private boolean categorySelected41 = false;
	private boolean categorySelected42 = false;
	private boolean categorySelected43 = false;
	private boolean categorySelected44 = false;
	private boolean categorySelected45 = false;
	private boolean categorySelected46 = false;
	private boolean categorySelected47 = false;
	private boolean categorySelected48 = false;
	private boolean categorySelected49 = false;
	/**
	 * Last filter result per category. Each starts as a zero-length array rather than null, so a
	 * category that was never filtered reads as empty.
	 */
	private String[] categoryResults0 =new String[0];
	private String[] categoryResults1 =new String[0];
	private String[] categoryResults2 =new String[0];
	private String[] categoryResults3 =new String[0];
	private String[] categoryResults4 =new String[0];
	private String[] categoryResults5 =new String[0];
	private String[] categoryResults6 =new String[0];
	private String[] categoryResults7 =new String[0];
	private String[] categoryResults8 =new String[0];
	private String[] categoryResults9 =new String[0];
	private String[] categoryResults10 =new String[0];
	private String[] categoryResults11 =new String[0];
	private String[] categoryResults12 =new String[0];
	private String[] categoryResults13 =new String[0];
	private String[] categoryResults14 =new String[0];
	private String[] categoryResults15 =new String[0];
	private String[] categoryResults16 =new String[0];
	private String[] categoryResults17 =new String[0];
	private String[] categoryResults18 =new String[0];
	private String[] categoryResults19 =new String[0];
	private String[] categoryResults20 =new String[0];
	private String[] categoryResults21 =new String[0];
	private String[] categoryResults22 =new String[0];
	private String[] categoryResults23 =new String[0];
	private String[] categoryResults24 =new String[0];
	private String[] categoryResults25 =new String[0];
	private String[] categoryResults26 =new String[0];
	private String[] categoryResults27 =new String[0];
	private String[] categoryResults28 =new String[0];
	private String[] categoryResults29 =new String[0];
	private String[] categoryResults30 =new String[0];
	private String[] categoryResults31 =new String[0];
	private String[] categoryResults32 =new String[0];
	private String[] categoryResults33 =new String[0];
	private String[] categoryResults34 =new String[0];
	private String[] categoryResults35 =new String[0];
	private String[] categoryResults36 =new String[0];
	private String[] categoryResults37 =new String[0];
	private String[] categoryResults38 =new String[0];
	private String[] categoryResults39 =new String[0];
	private String[] categoryResults40 =new String[0];
	private String[] categoryResults41 =new String[0];
	private String[] categoryResults42 =new String[0];
	private String[] categoryResults43 =new String[0];
	private String[] categoryResults44 =new String[0];
	private String[] categoryResults45 =new String[0];
	private String[] categoryResults46 =new String[0];
	private String[] categoryResults47 =new String[0];
	private String[] categoryResults48 =new String[0];
	private String[] categoryResults49 =new String[0];
	/**
	 * Parallel lists indexed by category number. An index is used only when both lists are longer
	 * than it, so a key without a matching title is skipped.
	 */
	ArrayList<String> categoryKeys = new ArrayList<>();
	ArrayList<String> categoryTitles = new ArrayList<>();
	/**
	 * Page count per category, written from the list size only when that category is the one
	 * handled. Until then it keeps the default 0.
	 */
	private int categoryPageCount0;
	private int categoryPageCount1;
	private int categoryPageCount2;
	private int categoryPageCount3;
	private int categoryPageCount4;
	private int categoryPageCount5;
	private int categoryPageCount6;
	private int categoryPageCount7;
	private int categoryPageCount8;
	private int categoryPageCount9;
	private int categoryPageCount10;
	private int categoryPageCount11;
	private int categoryPageCount12;
	private int categoryPageCount13;
	private int categoryPageCount14;
	private int categoryPageCount15;
	private int categoryPageCount16;
	private int categoryPageCount17;
	private int categoryPageCount18;
	private int categoryPageCount19;
	private int categoryPageCount20;
	private int categoryPageCount21;
	private int categoryPageCount22;
	private int categoryPageCount23;
	private int categoryPageCount24;
	private int categoryPageCount25;
	private int categoryPageCount26;
	private int categoryPageCount27;
	private int categoryPageCount28;
	private int categoryPageCount29;
	private int categoryPageCount30;
	private int categoryPageCount31;
	private int categoryPageCount32;
	private int categoryPageCount33;
	private int categoryPageCount34;
	private int categoryPageCount35;
	private int categoryPageCount36;
	private int categoryPageCount37;
	private int categoryPageCount38;
	private int categoryPageCount39;
	private int categoryPageCount40;
	private int categoryPageCount41;
	private int categoryPageCount42;
	private int categoryPageCount43;
	private int categoryPageCount44;
	private int categoryPageCount45;
	private int categoryPageCount46;
	private int categoryPageCount47;
	private int categoryPageCount48;
	private int categoryPageCount49;

	/**
	 * Moves the sticker grid by one step and redraws it. page is a step, not a page number: 1
	 * moves forward one page, -1 moves back one, 0 returns to the first page, and any other value
	 * keeps currentPage and only redraws. The same step value is passed on unchanged to
	 * loadPageThumbnails and computeMatchLists. Every exception is caught and printed, so a
	 * failure can leave the views cleared, currentPage already moved and the list partly filled.
	 */
	public void changePage(int page) {
		try{
			// Views are cleared before anything else, so every path leaves the content area empty
			// until one of the loads below runs. That includes a path that adds nothing and finds
			// an empty list.
			clearViews();
			if(page==1){
				// There is no upper bound here. Moving past the last full page makes the threshold
				// below exceed the list size, so the call falls through to the stored-size check
				// and filtering.
				currentPage++;
			}else if(page==-1){
				// There is no lower bound here either. Stepping back from page 0 gives -1, and the
				// threshold check below then passes for any list size.
				currentPage--;
			}else if(page==0){
				// Resetting to page 0 makes the threshold 9. Any list with at least 9 paths is
				// then drawn without filtering again.
				currentPage = 0;
			}
			// The page is drawn directly only when the list can fill it completely. With 9 items
			// per page, page 2 needs at least 2 * 9 + 9 = 27 paths, and page 0 needs 9. A partly
			// filled last page falls through to the checks below. currentPage has no lower bound
			// here: at -1 the threshold is -9 + 9 = 0, so this branch is taken even for an empty
			// list.
			if (stickerPaths2.size() >= ((currentPage * itemsPerPage) + itemsPerPage)) {
				loadPageThumbnails(page);
			} else {
				// A zero stored size never counts, so an empty list always goes on to filtering. A
				// non-zero stored size equal to the current size means the last filtering pass
				// produced exactly this list, so the partly filled page is loaded as it is.
				if (emojiPageBase != 0 && emojiPageBase == stickerPaths2.size()) {
					loadPageThumbnails(page);
				}else {
					// The flags are tested in index order and only the first true one is handled,
					// so when several are set the lowest index wins. When none is set, no
					// filtering happens, but the size is still stored below and thumbnails load if
					// the list is not empty.
					if (categorySelected0) {
							// Category 0 is handled only when both categoryKeys and categoryTitles
							// have at least one entry. Otherwise nothing is filtered or added, and
							// the method goes straight on to store the size and update the
							// indicator. categoryTitles is only size-checked in this method and
							// never read.
							if (categoryKeys.size() > 0 && categoryTitles.size() > 0) {
								// The key of the selected index replaces CATEGORY_KEY before any
								// filtering. The field's starting value therefore matters only to
								// code that reads it before the first filtering pass.
								CATEGORY_KEY = categoryKeys.get(0);
								// The tile index and the key index are the same number, so this
								// method pairs tile i with categoryKeys entry i.
								selectTile(0);
								// Each pass filters a fresh array copy of every sticker name, not
								// the current contents of stickerPaths2. The result replaces the
								// stored array for category 0 even when it is empty.
								categoryResults0 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								// Only a non-null, zero-length result takes this path. It hands
								// the original page step to computeMatchLists, and nothing is
								// added to stickerPaths2 here. Any other result goes to the append
								// branch.
								if (categoryResults0!=null && categoryResults0.length == 0) {
									computeMatchLists(page);
								} else {
									// The results are appended to whatever stickerPaths2 already
									// holds. Nothing in this method clears the list, so earlier
									// entries stay. A path added on more than one pass appears
									// more than once, and the sort keeps every copy.
									Collections.addAll(stickerPaths2, categoryResults0);
									// Every null entry is dropped before sorting, because the
									// comparator below calls compareToIgnoreCase on both arguments
									// and would throw on a null. That exception would land in the
									// catch at the end, leaving the list unsorted.
									stickerPaths2.removeAll(Collections.singleton(null));
									// Paths are compared ignoring case, so "Cat" and "cat" count
									// as equal. Collections.sort is stable, so such entries keep
									// the order in which they were added. The whole list is
									// re-sorted, including entries added on earlier passes.
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected1) {
							// Reached only when categorySelected0 is false. Index 1 needs at least
							// two keys and two titles, and otherwise follows the same steps as
							// category 0.
							if (categoryKeys.size() > 1 && categoryTitles.size() > 1) {
								CATEGORY_KEY = categoryKeys.get(1);
								selectTile(1);
								categoryResults1 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults1!=null && categoryResults1.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults1);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected2) {
							// Reached only when flags 0 and 1 are false. Index 2 needs at least
							// three keys and three titles before anything is filtered.
							if (categoryKeys.size() > 2 && categoryTitles.size() > 2) {
								CATEGORY_KEY = categoryKeys.get(2);
								selectTile(2);
								categoryResults2 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults2!=null && categoryResults2.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults2);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected3) {
							if (categoryKeys.size() > 3 && categoryTitles.size() > 3) {
								CATEGORY_KEY = categoryKeys.get(3);
								selectTile(3);
								categoryResults3 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults3!=null && categoryResults3.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults3);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected4) {
							if (categoryKeys.size() > 4 && categoryTitles.size() > 4) {
								CATEGORY_KEY = categoryKeys.get(4);
								selectTile(4);
								categoryResults4 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults4!=null &&categoryResults4.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults4);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected5) {
							if (categoryKeys.size() > 5 && categoryTitles.size() > 5) {
								CATEGORY_KEY = categoryKeys.get(5);
								selectTile(5);
								categoryResults5 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults5!=null && categoryResults5.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults5);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected6) {
							if (categoryKeys.size() > 6 && categoryTitles.size() > 6) {
								CATEGORY_KEY = categoryKeys.get(6);
								selectTile(6);
								categoryResults6 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults6!=null &&categoryResults6.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults6);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected7) {
							if (categoryKeys.size() > 7 && categoryTitles.size() > 7) {
								CATEGORY_KEY = categoryKeys.get(7);
								selectTile(7);
								categoryResults7 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults7!=null &&categoryResults7.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults7);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected8) {
							if (categoryKeys.size() > 8 && categoryTitles.size() > 8) {
								CATEGORY_KEY = categoryKeys.get(8);
								selectTile(8);
								categoryResults8 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults8!=null &&categoryResults8.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults8);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected9) {
							if (categoryKeys.size() > 9 && categoryTitles.size() > 9) {
								CATEGORY_KEY = categoryKeys.get(9);
								selectTile(9);
								categoryResults9 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults9!=null &&categoryResults9.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults9);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected10) {
							if (categoryKeys.size() > 10 && categoryTitles.size() > 10) {
								CATEGORY_KEY = categoryKeys.get(10);
								selectTile(10);
								categoryResults10 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults10!=null &&categoryResults10.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults10);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected11) {
							if (categoryKeys.size() > 11 && categoryTitles.size() > 11) {
								CATEGORY_KEY = categoryKeys.get(11);
								selectTile(11);
								categoryResults11 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults11!=null &&categoryResults11.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults11);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected12) {
							if (categoryKeys.size() > 12 && categoryTitles.size() > 12) {
								CATEGORY_KEY = categoryKeys.get(12);
								selectTile(12);
								categoryResults12 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults12!=null &&categoryResults12.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults12);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected13) {
							if (categoryKeys.size() > 13 && categoryTitles.size() > 13) {
								CATEGORY_KEY = categoryKeys.get(13);
								selectTile(13);
								categoryResults13 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults13!=null &&categoryResults13.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults13);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected14) {
							if (categoryKeys.size() > 14 && categoryTitles.size() > 14) {
								CATEGORY_KEY = categoryKeys.get(14);
								selectTile(14);
								categoryResults14 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults14!=null &&categoryResults14.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults14);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected15) {
							if (categoryKeys.size() > 15 && categoryTitles.size() > 15) {
								CATEGORY_KEY = categoryKeys.get(15);
								selectTile(15);
								categoryResults15 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults15!=null &&categoryResults15.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults15);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected16) {
							if (categoryKeys.size() > 16 && categoryTitles.size() > 16) {
								CATEGORY_KEY = categoryKeys.get(16);
								selectTile(16);
								categoryResults16 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults16!=null &&categoryResults16.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults16);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected17) {
							if (categoryKeys.size() > 17 && categoryTitles.size() > 17) {
								CATEGORY_KEY = categoryKeys.get(17);
								selectTile(17);
								categoryResults17 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults17!=null &&categoryResults17.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults17);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected18) {
							if (categoryKeys.size() > 18 && categoryTitles.size() > 18) {
								CATEGORY_KEY = categoryKeys.get(18);
								selectTile(18);
								categoryResults18 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults18!=null &&categoryResults18.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults18);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected19) {
							if (categoryKeys.size() > 19 && categoryTitles.size() > 19) {
								CATEGORY_KEY = categoryKeys.get(19);
								selectTile(19);
								categoryResults19 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults19!=null &&categoryResults19.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults19);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									   }
									});
								}
							}
						} else if (categorySelected20) {
							// Same steps as the other categories, despite the different
							// indentation. Index 20 needs at least twenty-one keys and twenty-one
							// titles.
							if (categoryKeys.size() > 20 && categoryTitles.size() > 20) {
						        	CATEGORY_KEY = categoryKeys.get(20);
						        	selectTile(20);
						        	categoryResults20 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
							if (categoryResults20!=null &&categoryResults20.length == 0) {
								computeMatchLists(page);
							} else {
									Collections.addAll(stickerPaths2, categoryResults20);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
									@Override
									public int compare(String string1, String string2) {
										return string1.compareToIgnoreCase(string2);
									}
								   });
								}
							}
						} else if (categorySelected21) {
							if (categoryKeys.size() > 21 && categoryTitles.size() > 21) {
								CATEGORY_KEY = categoryKeys.get(21);
								selectTile(21);
								categoryResults21 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults21!=null &&categoryResults21.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults21);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected22) {
							if (categoryKeys.size() > 22 && categoryTitles.size() > 22) {
								CATEGORY_KEY = categoryKeys.get(22);
								selectTile(22);
								categoryResults22 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults22!=null &&categoryResults22.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults22);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected23) {
							if (categoryKeys.size() > 23 && categoryTitles.size() > 23) {
								CATEGORY_KEY = categoryKeys.get(23);
								selectTile(23);
								categoryResults23 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults23!=null &&categoryResults23.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults23);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected24) {
							if (categoryKeys.size() > 24 && categoryTitles.size() > 24) {
								CATEGORY_KEY = categoryKeys.get(24);
								selectTile(24);
								categoryResults24 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults24!=null &&categoryResults24.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults24);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected25) {
							if (categoryKeys.size() > 25 && categoryTitles.size() > 25) {
								CATEGORY_KEY = categoryKeys.get(25);
								selectTile(25);
								categoryResults25 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults25!=null &&categoryResults25.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults25);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected26) {
							if (categoryKeys.size() > 26 && categoryTitles.size() > 26) {
								CATEGORY_KEY = categoryKeys.get(26);
								selectTile(26);
								categoryResults26 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults26!=null &&categoryResults26.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults26);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected27) {
							if (categoryKeys.size() > 27 && categoryTitles.size() > 27) {
								CATEGORY_KEY = categoryKeys.get(27);
								selectTile(27);
								categoryResults27 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults27!=null &&categoryResults27.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults27);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected28) {
							if (categoryKeys.size() > 28 && categoryTitles.size() > 28) {
								CATEGORY_KEY = categoryKeys.get(28);
								selectTile(28);
								categoryResults28 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults28!=null &&categoryResults28.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults28);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected29) {
							if (categoryKeys.size() > 29 && categoryTitles.size() > 29) {
								CATEGORY_KEY = categoryKeys.get(29);
								selectTile(29);
								categoryResults29 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults29!=null &&categoryResults29.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults29);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected30) {
							if (categoryKeys.size() > 30 && categoryTitles.size() > 30) {
								CATEGORY_KEY = categoryKeys.get(30);
								selectTile(30);
								categoryResults30 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults30!=null &&categoryResults30.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults30);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected31) {
							if (categoryKeys.size() > 31 && categoryTitles.size() > 31) {
								CATEGORY_KEY = categoryKeys.get(31);
								selectTile(31);
								categoryResults31 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults31!=null &&categoryResults31.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults31);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected32) {
							if (categoryKeys.size() > 32 && categoryTitles.size() > 32) {
								CATEGORY_KEY = categoryKeys.get(32);
								selectTile(32);
								categoryResults32 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults32!=null &&categoryResults32.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults32);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										 }
									});
								}
							}
						} else if (categorySelected33) {
							if (categoryKeys.size() > 33 && categoryTitles.size() > 33) {
								CATEGORY_KEY = categoryKeys.get(33);
								selectTile(33);
								categoryResults33 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults33!=null &&categoryResults33.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults33);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected34) {
							if (categoryKeys.size() > 34 && categoryTitles.size() > 34) {
								CATEGORY_KEY = categoryKeys.get(34);
								selectTile(34);
								categoryResults34 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults34!=null &&categoryResults34.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults34);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected35) {
							if (categoryKeys.size() > 35 && categoryTitles.size() > 35) {
								CATEGORY_KEY = categoryKeys.get(35);
								selectTile(35);
								categoryResults35 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults35!=null &&categoryResults35.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults35);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected36) {
							if (categoryKeys.size() > 36 && categoryTitles.size() > 36) {
								CATEGORY_KEY = categoryKeys.get(36);
								selectTile(36);
								categoryResults36 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults36!=null &&categoryResults36.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults36);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										 }
									});
								}
							}
						} else if (categorySelected37) {
							if (categoryKeys.size() > 37 && categoryTitles.size() > 37) {
								CATEGORY_KEY = categoryKeys.get(37);
								selectTile(37);
								categoryResults37 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults37!=null &&categoryResults37.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults37);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected38) {
							if (categoryKeys.size() > 38 && categoryTitles.size() > 38) {
								CATEGORY_KEY = categoryKeys.get(38);
								selectTile(38);
								categoryResults38 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults38!=null &&categoryResults38.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults38);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected39) {
							if (categoryKeys.size() > 39 && categoryTitles.size() > 39) {
								CATEGORY_KEY = categoryKeys.get(39);
								selectTile(39);
								categoryResults39 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults39!=null &&categoryResults39.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults39);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected40) {
							if (categoryKeys.size() > 40 && categoryTitles.size() > 40) {
								CATEGORY_KEY = categoryKeys.get(40);
								selectTile(40);
								categoryResults40 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults40!=null &&categoryResults40.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults40);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected41) {
							if (categoryKeys.size() > 41 && categoryTitles.size() > 41) {
								CATEGORY_KEY = categoryKeys.get(41);
								selectTile(41);
								categoryResults41 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults41!=null &&categoryResults41.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults41);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected42) {
							if (categoryKeys.size() > 42 && categoryTitles.size() > 42) {
								CATEGORY_KEY = categoryKeys.get(42);
							 	selectTile(42);
								categoryResults42 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults42!=null &&categoryResults42.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults42);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected43) {
							if (categoryKeys.size() > 43 && categoryTitles.size() > 43) {
								CATEGORY_KEY = categoryKeys.get(43);
								selectTile(43);
							 	categoryResults43 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults43!=null &&categoryResults43.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults43);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
										}
									});
								}
							}
						} else if (categorySelected44) {
							if (categoryKeys.size() > 44 && categoryTitles.size() > 44) {
								CATEGORY_KEY = categoryKeys.get(44);
							 	selectTile(44);
								categoryResults44 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults44!=null &&categoryResults44.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults44);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected45) {
							if (categoryKeys.size() > 45 && categoryTitles.size() > 45) {
								CATEGORY_KEY = categoryKeys.get(45);
								selectTile(45);
								categoryResults45 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults45!=null &&categoryResults45.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults45);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected46) {
							if (categoryKeys.size() > 46 && categoryTitles.size() > 46) {
								CATEGORY_KEY = categoryKeys.get(46);
								selectTile(46);
								categoryResults46 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults46!=null &&categoryResults46.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults46);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						} else if (categorySelected47) {
							if (categoryKeys.size() > 47 && categoryTitles.size() > 47) {
								CATEGORY_KEY = categoryKeys.get(47);
								selectTile(47);
								categoryResults47 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults47!=null &&categoryResults47.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults47);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected48) {
							if (categoryKeys.size() > 48 && categoryTitles.size() > 48) {
								CATEGORY_KEY = categoryKeys.get(48);
								selectTile(48);
								categoryResults48 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults48!=null &&categoryResults48.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults48);
									stickerPaths2.removeAll(Collections.singleton(null));
									Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									 	}
									});
								}
							}
						} else if (categorySelected49) {
							// This is the highest index handled. With fewer than fifty keys or
							// fifty titles, selecting category 49 filters nothing, though the size
							// is still stored and the indicator still updates.
							if (categoryKeys.size() > 49 && categoryTitles.size() > 49) {
								CATEGORY_KEY = categoryKeys.get(49);
								selectTile(49);
								categoryResults49 = filterByContains(stickerNames.toArray(new String[stickerNames.size()]), CATEGORY_KEY);
								if (categoryResults49!=null &&categoryResults49.length == 0) {
									computeMatchLists(page);
								} else {
									Collections.addAll(stickerPaths2, categoryResults49);
									stickerPaths2.removeAll(Collections.singleton(null));
								 	Collections.sort(stickerPaths2, new Comparator<String>() {
										@Override
										public int compare(String string1, String string2) {
											return string1.compareToIgnoreCase(string2);
									  	}
									});
								}
							}
						}

						// emojiPageBase is set to the current list size here, so the check on the
						// next line compares the value with itself. It passes only when the list
						// is not empty. On a later call, the branch at the top uses this stored
						// size to tell that the list has not changed since this pass, and then
						// loads the page without filtering again.
						emojiPageBase = stickerPaths2.size();
						// Right after the assignment above, the two values are always equal.
						// Thumbnails therefore load here only when stickerPaths2 holds at least
						// one path, whether or not a category was handled.
						if (emojiPageBase != 0 && emojiPageBase == stickerPaths2.size()) {
							loadPageThumbnails(page);
						}
							// Store the page count of the selected category and update the indicator
					if (categorySelected0) {
						// Integer division counts only full pages, and the indicator gets one
						// more. With 20 paths, 20 / 9 = 2, so updateLevelIcons receives 3. With 18
						// paths the count is also 2 and the indicator also gets 3. An empty list
						// gives 0 and 1.
						categoryPageCount0 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount0 + 1);
					} else if (categorySelected1) {
						// Same rule as category 0: the stored count is the number of full pages,
						// and the indicator gets one more. For example, 9 paths give 1 and 2.
						categoryPageCount1 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount1 + 1);
					} else if (categorySelected2) {
						categoryPageCount2 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount2 + 1);
					} else if (categorySelected3) {
						categoryPageCount3 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount3 + 1);
					} else if (categorySelected4) {
						categoryPageCount4 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount4 + 1);
					} else if (categorySelected5) {
						categoryPageCount5 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount5 + 1);
					} else if (categorySelected6) {
						categoryPageCount6 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount6 + 1);
					} else if (categorySelected7) {
						categoryPageCount7 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount7 + 1);
					} else if (categorySelected8) {
						categoryPageCount8 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount8 + 1);
					} else if (categorySelected9) {
						categoryPageCount9 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount9 + 1);
					} else if (categorySelected10) {
						categoryPageCount10 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount10 + 1);
					} else if (categorySelected11) {
						categoryPageCount11 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount11 + 1);
					} else if (categorySelected12) {
						categoryPageCount12 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount12 + 1);
					} else if (categorySelected13) {
						categoryPageCount13 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount13 + 1);
					} else if (categorySelected14) {
						categoryPageCount14 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount14 + 1);
					} else if (categorySelected15) {
						categoryPageCount15 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount15 + 1);
					} else if (categorySelected16) {
						categoryPageCount16 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount16 + 1);
					} else if (categorySelected17) {
						categoryPageCount17 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount17 + 1);
					} else if (categorySelected18) {
						categoryPageCount18 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount18 + 1);
					} else if (categorySelected19) {
						categoryPageCount19 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount19 + 1);
					} else if (categorySelected20) {
						categoryPageCount20 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount20 + 1);
					} else if (categorySelected21) {
						categoryPageCount21 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount21 + 1);
					} else if (categorySelected22) {
						categoryPageCount22 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount22 + 1);
					} else if (categorySelected23) {
						categoryPageCount23 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount23 + 1);
					} else if (categorySelected24) {
						categoryPageCount24 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount24 + 1);
					} else if (categorySelected25) {
						categoryPageCount25 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount25 + 1);
					} else if (categorySelected26) {
						categoryPageCount26 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount26 + 1);
					} else if (categorySelected27) {
						categoryPageCount27 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount27 + 1);
					} else if (categorySelected28) {
						categoryPageCount28 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount28 + 1);
					} else if (categorySelected29) {
						categoryPageCount29 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount29 + 1);
					} else if (categorySelected30) {
						categoryPageCount30 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount30 + 1);
					} else if (categorySelected31) {
						categoryPageCount31 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount31 + 1);
					} else if (categorySelected32) {
						categoryPageCount32 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount32 + 1);
					}  else if (categorySelected33) {
						categoryPageCount33 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount33 + 1);
					}  else if (categorySelected34) {
						categoryPageCount34 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount34 + 1);
					}  else if (categorySelected35) {
						categoryPageCount35 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount35 + 1);
					}  else if (categorySelected36) {
						categoryPageCount36 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount36 + 1);
					}  else if (categorySelected37) {
						categoryPageCount37 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount37 + 1);
					}  else if (categorySelected38) {
						categoryPageCount38 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount38 + 1);
					}  else if (categorySelected39) {
						categoryPageCount39 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount39 + 1);
					} else if (categorySelected40) {
						categoryPageCount40 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount40 + 1);
					}  else if (categorySelected41) {
						categoryPageCount41 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount41 + 1);
					}  else if (categorySelected42) {
						categoryPageCount42 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount42 + 1);
					}  else if (categorySelected43) {
						categoryPageCount43 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount43 + 1);
					}  else if (categorySelected44) {
						categoryPageCount44 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount44 + 1);
					}  else if (categorySelected45) {
						categoryPageCount45 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount45 + 1);
					} else if (categorySelected46) {
						categoryPageCount46 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount46 + 1);
					}  else if (categorySelected47) {
						categoryPageCount47 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount47 + 1);
					}  else if (categorySelected48) {
						categoryPageCount48 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount48 + 1);
					}  else if (categorySelected49) {
						// If none of the fifty flags is set, no page count is stored and the
						// indicator is left as it was, even though thumbnails may already have
						// loaded above.
						categoryPageCount49 = (emojiPageBase/itemsPerPage);
						updateLevelIcons(categoryPageCount49 + 1);
												 }

					}
				}

		}catch(Exception e){
			// Failures are only printed, and the caller is not told. Anything changed before the
			// exception stays: the cleared views, the moved page, appended paths and the stored
			// size.
			Debug.PrintException(e);
		}
	}

}
