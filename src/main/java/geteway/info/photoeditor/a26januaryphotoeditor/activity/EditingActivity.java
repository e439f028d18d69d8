/*
 * Lets the user cut the background out of one image read from the launching intent's file path:
 * erasing pixels to transparent, restoring them from the original, or flood-filling from a tapped
 * colour, and starting LoadImageTask when done. Touches on frontView either draw strokes through
 * drawCanvas, whose target bitmap depends on the mode, or pan and zoom the views when zoomEnabled
 * is set or more than one finger is down. A mode switch rebuilds editBitmap, maskBitmap and the
 * layer views from the layers of the mode being left, and each switch can be reached both from
 * setupListeners and from ButtonClick by view tag. Snapshots go onto a capped undoStack through
 * pushUndoState, and undo restores them into the bitmaps of the current mode.
 */
package geteway.info.photoeditor.a26januaryphotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import geteway.info.photoeditor.a26januaryphotoeditor.R;
import geteway.info.photoeditor.a26januaryphotoeditor.android.ImageViewTouchAndDraw;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Stack;

import unnamed.ApplyStrokeTask;
import unnamed.AdRequest;
import unnamed.ConnectivityUtil;
import unnamed.DismissClickListener;
import unnamed.DrawMode;
import unnamed.EffectTask;
import unnamed.LoadImageTask;
import unnamed.ResetClickListener;
import unnamed.TouchDrawView;

/**
 * Background-eraser screen with three editing modes, chosen by the toolbar: 1 is erase, 2 is
 * repair and 3 is the magic (flood-fill) tool. previousMode records which mode's bitmaps are
 * currently set up, so switching only converts state when the two differ. zoomEnabled is set by
 * the zoom button; while it is true, one-finger touches pan and zoom the image instead of drawing.
 */
public class EditingActivity extends Activity implements View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Top layer. It shows editBitmap in erase mode and is the view that gets this activity as its
	 * touch listener.
	 */
	public TouchDrawView frontView;
	/**
	 * Repair-mode layer under frontView. It shows the original only where maskBitmap has been
	 * cleared, and it is emptied when repair mode is left.
	 */
	public TouchDrawView backView;
	/**
	 * Repair-mode guide layer holding a faint copy of the original made by applyAlpha, so erased
	 * areas stay visible while repairing.
	 */
	public TouchDrawView transView;
	public int imageWidth = 0;
	public int imageHeight = 0;
	/**
	 * Stroke width and pointer size in pixels. The seek bars set it to progress + 5, so after any
	 * change it is at least 5.
	 */
	public int brushSize = 40;
	/**
	 * Vertical gap in view pixels between the finger and the stroke. Strokes and the outline
	 * cursor are placed this far above the touch.
	 */
	public int cursorOffset = 0;
	/**
	 * Colour tolerance for the magic tool, which the threshold bar sets to its progress + 5.
	 */
	public int thresholdValue = 20;
	public int mode = 1;
	public int previousMode = 1;
	protected Path strokePath;
	/**
	 * Canvas that strokes are drawn on. Its target is editBitmap in erase mode and maskBitmap in
	 * repair mode, so every mode switch recreates it.
	 */
	public Canvas drawCanvas;
	public Paint strokePaint;
	protected final float scaleFactor = 2f;
	protected float touchX, touchY;
	/**
	 * Last touch position in view coordinates. The seek bar handlers reuse it to move the pointers
	 * after a change.
	 */
	float lastX, lastY;
	public boolean zoomEnabled = false;
	public RelativeLayout magicLayout, brushLayout;
	public ImageView fingerPointer;
	public ImageView cursorPointer;
	public SeekBar cursorSeek;
	public SeekBar brushSizeSeek;
	public SeekBar thresholdSeek;
	public ImageButton eraseButton, repairButton, magicButton, zoomButton;
	public LinearLayout seekLayout, thresholdLayout;
	ImageButton adjustButton, undoButton, resetButton,doneButton;
	public int screenWidth, screenHeight;
	int sdkVersion;
	Uri originalUri = null;
	/**
	 * editBitmap is the working cut-out, maskBitmap the repair mask, and displayBitmap the bitmap
	 * that the magic view draws and edits.
	 */
	public Bitmap originalBitmap = null, editBitmap = null, maskBitmap = null,
			displayBitmap = null;
	/**
	 * Undo snapshots with the oldest at index 0, at most six of them. undoIndex is kept at the
	 * stack size minus one, and at -1 when the stack is cleared.
	 */
	public Stack<Bitmap> undoStack = new Stack<Bitmap>();
	public int undoIndex = -1;
	AdView adView;
	/**
	 * Scratch bitmap and canvas used to flatten the repair layers when leaving repair mode.
	 */
	public Bitmap backBitmap, tempBitmap;
	Canvas backCanvas;

	public BrushPreviewView magicView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editing);
		initAds();

		// The screen size sets the seek bar ranges and the starting pointer positions.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		magicLayout = findViewById(R.id.magictool_layout);
		magicLayout.setVisibility(View.GONE);
		backView = findViewById(R.id.back_iv);
		frontView = findViewById(R.id.front_iv);
		transView = findViewById(R.id.trans_iv);
		frontView.setBackgroundColor(Color.TRANSPARENT);
		fingerPointer = findViewById(R.id.fingerpoint);
		cursorPointer = findViewById(R.id.cursorpoint);
		cursorSeek = findViewById(R.id.cursor_seek);
		brushSizeSeek = findViewById(R.id.brush_size);
		// On a 1080 px wide screen the brush bar tops out at 180, which gives a 185 px brush, and
		// the cursor bar tops out at 216.
		brushSizeSeek.setMax((screenWidth / 6));
		cursorSeek.setMax(screenWidth / 5);
		// The seek bar listeners are attached further down, so this starting position does not
		// reach cursorOffset, which stays 0 until the bar is moved.
		cursorSeek.setProgress((screenWidth / 5));
		seekLayout = findViewById(R.id.seek_bars);
		repairButton = findViewById(R.id.repair);
		resetButton = findViewById(R.id.reset);
		magicButton = findViewById(R.id.magic);
		zoomButton = findViewById(R.id.zoom);
		doneButton = findViewById(R.id.done);
		undoButton = findViewById(R.id.undoimage);
		eraseButton = findViewById(R.id.erase);
		adjustButton = findViewById(R.id.adjust);
		eraseButton.setImageResource(R.drawable.eraser_active);
		zoomButton.setImageResource(R.drawable.zoom);
		repairButton.setImageResource(R.drawable.repair);
		magicButton.setImageResource(R.drawable.magic);
		seekLayout.setVisibility(View.GONE);
		brushSizeSeek.setOnSeekBarChangeListener(this);
		cursorSeek.setOnSeekBarChangeListener(this);
		thresholdLayout = findViewById(R.id.threshold_layout);
		thresholdLayout.setVisibility(View.GONE);
		thresholdSeek = findViewById(R.id.threshold_seek);
		brushLayout = findViewById(R.id.brush_layout);
		brushLayout.setVisibility(View.VISIBLE);
		thresholdSeek.setOnSeekBarChangeListener(this);
		sdkVersion = Build.VERSION.SDK_INT;
		// The URI's path is opened as a local file. Any failure while reading it leaves
		// originalBitmap null.
		try {
			if (originalUri == null)
				originalUri = getIntent().getData();
			if (originalUri != null) {
				String uriPath = originalUri.getPath();
				if (uriPath != null) {
					originalBitmap = loadBitmap(uriPath);
				}
			}
		} catch (Exception e) {
		}
		// Without a decoded image nothing can be edited, so the screen shows a toast and finishes.
		if (originalBitmap != null) {
			imageWidth = originalBitmap.getWidth();
			imageHeight = originalBitmap.getHeight();
			// imageWidth and imageHeight must be set before this call, because it sizes editBitmap
			// from them.
			initEditBitmap();
			frontView.setImageBitmap(editBitmap);
			frontView.setBitmapWithMatrix(editBitmap, true, null);
			frontView.setOnTouchListener(this);
			// The outline cursor has radius brushSize/2 minus 2 and the finger dot has a fixed
			// radius of 8. Both sit in a brushSize-square bitmap.
			cursorPointer.setImageBitmap(createBrushCursor(brushSize,
					brushSize / 2, Paint.Style.STROKE));
			fingerPointer.setImageBitmap(createBrushCursor(brushSize, 10,
					Paint.Style.FILL_AND_STROKE));
			RelativeLayout.LayoutParams fingerParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Both pointers start at the screen centre until the first touch moves them.
			fingerParams.leftMargin = screenWidth / 2;
			fingerParams.topMargin = screenHeight / 2;
			fingerPointer.setLayoutParams(fingerParams);
			RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			cursorParams.leftMargin = (screenWidth / 2);
			cursorParams.topMargin = (screenHeight / 2) - cursorOffset;
			cursorPointer.setLayoutParams(cursorParams);

		} else {
			Toast.makeText(getApplicationContext(), "Image format not supported",
					Toast.LENGTH_SHORT).show();
			finish();
		}
		setupListeners();
	}

	/**
	 * Wires the toolbar. Zoom, repair, magic, adjust, undo, reset and done do what ButtonClick
	 * does for tags 5, 7, 8, 2, 3, 1 and 4, and the inline erase handler repeats tag 6, so a
	 * change to one copy must be made in the other.
	 */
	private void setupListeners() {
		zoomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showZoomPanel();
			}
		});
		repairButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRepairPanel();
			}
		});
		eraseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (seekLayout.getVisibility() == View.VISIBLE) {
					seekLayout.setVisibility(View.GONE);
				}
				adjustButton.setImageResource(R.drawable.adjust);
				zoomButton.setImageResource(R.drawable.zoom);
				eraseButton.setImageResource(R.drawable.eraser_active);
				magicButton.setImageResource(R.drawable.magic);
				repairButton.setImageResource(R.drawable.repair);
				brushLayout.setVisibility(View.VISIBLE);
				mode = 1;
				// Choosing erase again only leaves zoom, since the bitmaps are already set up for
				// erasing.
				if (mode == previousMode) {
					zoomEnabled = false;
					return;
				}
				// Leaving repair. backView's masked original is drawn first and editBitmap over
				// it, so repaired pixels show through the holes erased in editBitmap, and the
				// flattened result becomes the new editBitmap.
				if (previousMode == 2) {
					transView.setImageBitmap(null);
					backBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
							Bitmap.Config.ARGB_8888);
					backCanvas = new Canvas();
					backCanvas.setBitmap(backBitmap);
					// If backView has no drawable, getBitmap throws on null and the caught
					// exception skips both draws, so backBitmap stays transparent.
					try {
						tempBitmap = ((BitmapDrawable) backView.getDrawable())
								.getBitmap();
						if (tempBitmap != null)
							backCanvas.drawBitmap(tempBitmap, 0, 0, null);
						if (editBitmap != null)
							backCanvas.drawBitmap(editBitmap, 0, 0, null);
					} catch (NullPointerException e) {
					} catch (OutOfMemoryError oome) {
					}

					previousMode = 1;
					editBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
							Bitmap.Config.ARGB_8888);
					// drawCanvas is pointed back at editBitmap so that erase strokes land on it
					// instead of on maskBitmap.
					drawCanvas = new Canvas();
					drawCanvas.setBitmap(editBitmap);
					drawCanvas.drawBitmap(backBitmap, 0, 0, null);
					frontView.setImageBitmap(editBitmap);
					backView.setImageBitmap(null);
				} else if (previousMode == 3 && zoomEnabled == false) {
					// Leaving magic without zoom. The magic view's bitmap becomes editBitmap, and
					// the overlay is removed so that frontView is visible again.
					thresholdLayout.setVisibility(View.GONE);
					previousMode = 1;
					editBitmap = magicView.getImage();
					magicLayout.removeAllViews();
					magicLayout.setVisibility(View.GONE);
					drawCanvas = new Canvas();
					drawCanvas.setBitmap(editBitmap);
					drawCanvas.drawBitmap(editBitmap, 0, 0, null);
					frontView.setImageBitmap(editBitmap);
					frontView.setBitmapWithMatrix(editBitmap, true, null);
				} else if (previousMode == 3 && zoomEnabled == true) {
					// Zoom has already moved the magic result into editBitmap and frontView, so
					// only the threshold bar needs hiding.
					thresholdLayout.setVisibility(View.GONE);
					previousMode = 1;
				}
				zoomEnabled = false;
			}
		});
		magicButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showMagicPanel();
			}
		});
		adjustButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAdjustPanel();
			}
		});
		undoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (seekLayout.getVisibility() == View.VISIBLE)
					seekLayout.setVisibility(View.GONE);
				undo();
			}
		});
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showResetDialog("Do you want to reset?");
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (seekLayout.getVisibility() == View.VISIBLE)
					seekLayout.setVisibility(View.GONE);
				new LoadImageTask(EditingActivity.this).execute();
			}
		});
	}

	/**
	 * Toggles the seek bar panel. In magic mode it only updates the icons and returns, since the
	 * brush bars do not apply there.
	 */
	private void showAdjustPanel() {
		adjustButton.setImageResource(R.drawable.adjust_active);
		zoomButton.setImageResource(R.drawable.zoom);
		eraseButton.setImageResource(R.drawable.eraser);
		magicButton.setImageResource(R.drawable.magic);
		repairButton.setImageResource(R.drawable.repair);
		if (mode == 3)
			return;
		if (seekLayout.getVisibility() == View.GONE)
			seekLayout.setVisibility(View.VISIBLE);
		else
			seekLayout.setVisibility(View.GONE);
	}

	/**
	 * Switches to the magic tool, which hides frontView's image and places a BrushPreviewView in
	 * magicLayout. The view is built on editBitmap itself, so displayBitmap and editBitmap are the
	 * same object until another switch replaces one of them.
	 */
	private void showMagicPanel() {
		if (seekLayout.getVisibility() == View.VISIBLE) {
			seekLayout.setVisibility(View.GONE);
		}
		mode = 3;
		thresholdLayout.setVisibility(View.VISIBLE);
		brushLayout.setVisibility(View.GONE);
		// Already in magic mode and coming back from zoom. Zoom removed the magic view, so a new
		// one is built on the current editBitmap.
		if (mode == previousMode && zoomEnabled == true) {
			frontView.setImageBitmap(null);
			magicLayout.setVisibility(View.VISIBLE);
			magicView = new BrushPreviewView(EditingActivity.this,
					EditingActivity.this, editBitmap);
			magicLayout.addView(magicView);
		} else if (mode == previousMode && zoomEnabled == false) {
			// Already in magic mode and not zoomed, so there is nothing to rebuild.
			zoomEnabled = false;
			return;
		} else if (previousMode == 2) {
			// From repair, the back and front layers are flattened as in the erase handler, and
			// the flattened copy is fed to the magic view.
			transView.setImageBitmap(null);
			backBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
					Bitmap.Config.ARGB_8888);
			backCanvas = new Canvas();
			backCanvas.setBitmap(backBitmap);
			try {
				tempBitmap = ((BitmapDrawable) backView.getDrawable())
						.getBitmap();
				if (tempBitmap != null)
					backCanvas.drawBitmap(tempBitmap, 0, 0, null);
				if (editBitmap != null)
					backCanvas.drawBitmap(editBitmap, 0, 0, null);
			} catch (NullPointerException e) {
			} catch (OutOfMemoryError oome) {
			}

			previousMode = 3;
			editBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
					Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas();
			drawCanvas.setBitmap(editBitmap);
			drawCanvas.drawBitmap(backBitmap, 0, 0, null);
			frontView.setImageBitmap(null);
			backView.setImageBitmap(null);
			magicLayout.setVisibility(View.VISIBLE);
			magicView = new BrushPreviewView(EditingActivity.this,
					EditingActivity.this, editBitmap);
			magicLayout.addView(magicView);
		} else if (previousMode == 1 && editBitmap != null) {
			// From erase, editBitmap is handed over as it is. The null check skips the setup when
			// no edit bitmap exists.
			previousMode = 3;
			frontView.setImageBitmap(null);
			magicLayout.removeAllViews();
			magicLayout.setVisibility(View.VISIBLE);
			magicView = new BrushPreviewView(EditingActivity.this,
					EditingActivity.this, editBitmap);
			magicLayout.addView(magicView);
		}
		// Choosing the magic tool always ends zoom once the branches above are done.
		zoomEnabled = false;
		adjustButton.setImageResource(R.drawable.adjust);
		zoomButton.setImageResource(R.drawable.zoom);
		eraseButton.setImageResource(R.drawable.eraser);
		magicButton.setImageResource(R.drawable.magic_active);
		repairButton.setImageResource(R.drawable.repair);

	}

	/**
	 * Switches to repair. maskBitmap is filled black and the original is drawn over it, so it
	 * starts fully opaque and maskBitmap(original, mask) gives an empty back layer. Each repair
	 * stroke then clears mask pixels, and the original appears there beneath the holes in
	 * frontView.
	 */
	private void showRepairPanel() {
		if (seekLayout.getVisibility() == View.VISIBLE) {
			seekLayout.setVisibility(View.GONE);
		}
		adjustButton.setImageResource(R.drawable.adjust);
		zoomButton.setImageResource(R.drawable.zoom);
		eraseButton.setImageResource(R.drawable.eraser);
		magicButton.setImageResource(R.drawable.magic);
		repairButton.setImageResource(R.drawable.repair_active);
		mode = 2;
		brushLayout.setVisibility(View.VISIBLE);
		if (mode == previousMode) {
			zoomEnabled = false;
			return;
		} else if (previousMode == 1) {
			maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
					Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas();
			drawCanvas.setBitmap(maskBitmap);
			// The black fill makes every mask pixel opaque, even where the original itself is
			// transparent.
			drawCanvas.drawColor(Color.BLACK);
			drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
			previousMode = 2;
			// Alpha 40 out of 255 draws the original at about 16% opacity as a guide in transView.
			tempBitmap = applyAlpha(originalBitmap, 40);
			transView.setImageBitmap(tempBitmap);
			transView.setScaleType(ScaleType.MATRIX);
			// The back and guide layers take frontView's display matrix, so they line up with the
			// current pan and zoom.
			transView.setBitmapWithMatrix(tempBitmap, true,
					frontView.getDisplayMatrix());

			backView.setImageBitmap(maskBitmap(originalBitmap, maskBitmap));
			backView.setBitmapWithMatrix(
					maskBitmap(originalBitmap, maskBitmap), true,
					frontView.getDisplayMatrix());

		} else if (previousMode == 3 && zoomEnabled == false) {
			// From magic without zoom, the magic result becomes editBitmap, and the three layers
			// all get a null matrix so they stay aligned with each other. The guide uses alpha 50,
			// about 20% opacity.
			thresholdLayout.setVisibility(View.GONE);
			previousMode = 2;
			editBitmap = magicView.getImage();
			magicLayout.removeAllViews();
			magicLayout.setVisibility(View.GONE);
			maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
					Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas();
			drawCanvas.setBitmap(maskBitmap);
			drawCanvas.drawColor(Color.BLACK);
			drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
			tempBitmap = applyAlpha(originalBitmap, 50);
			transView.setImageBitmap(tempBitmap);
			transView.setBitmapWithMatrix(tempBitmap, true, null);

			backView.setImageBitmap(maskBitmap(originalBitmap, maskBitmap));
			backView.setBitmapWithMatrix(
					maskBitmap(originalBitmap, maskBitmap), true, null);
			frontView.setImageBitmap(editBitmap);
			frontView.setBitmapWithMatrix(editBitmap, true, null);
			magicLayout.removeAllViews();
			magicLayout.setVisibility(View.GONE);

		} else if (previousMode == 3 && zoomEnabled == true) {
			// From magic after zoom, frontView already holds editBitmap at its zoomed matrix, so
			// the new layers copy that matrix instead.
			thresholdLayout.setVisibility(View.GONE);
			tempBitmap = applyAlpha(originalBitmap, 50);
			transView.setImageBitmap(tempBitmap);
			transView.setBitmapWithMatrix(tempBitmap, true,
					frontView.getDisplayMatrix());
			maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
					Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas();
			drawCanvas.setBitmap(maskBitmap);
			drawCanvas.drawColor(Color.BLACK);
			drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
			backView.setImageBitmap(maskBitmap(originalBitmap, maskBitmap));
			backView.setBitmapWithMatrix(
					maskBitmap(originalBitmap, maskBitmap), true,
					frontView.getDisplayMatrix());
			previousMode = 2;
		}
		zoomEnabled = false;
	}

	/**
	 * Zoom only sets zoomEnabled. In magic mode it first moves the magic result back into
	 * frontView so it can be panned and zoomed.
	 */
	private void showZoomPanel() {
		if (seekLayout.getVisibility() == View.VISIBLE) {
			seekLayout.setVisibility(View.GONE);
		}
		// Pressing zoom while already zoomed does nothing. Zoom is left only by choosing a tool.
		if (zoomEnabled == false) {
			switch (mode) {
			case 1:
			case 2:
				zoomEnabled = true;
				break;
			case 3:
				// getImage returns displayBitmap. It becomes editBitmap so that frontView can show
				// it and later erase strokes can reach it.
				editBitmap = magicView.getImage();
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(editBitmap);
				drawCanvas.drawBitmap(editBitmap, 0, 0, null);
				thresholdLayout.setVisibility(View.GONE);
				frontView.setImageBitmap(editBitmap);
				frontView.setBitmapWithMatrix(editBitmap, true, null);
				magicLayout.removeAllViews();
				magicLayout.setVisibility(View.GONE);
				zoomEnabled = true;
				break;

			default:
				break;
			}
			adjustButton.setImageResource(R.drawable.adjust);
			zoomButton.setImageResource(R.drawable.zoom_active);
			eraseButton.setImageResource(R.drawable.eraser);
			magicButton.setImageResource(R.drawable.magic);
			repairButton.setImageResource(R.drawable.repair);

		}

	}

	/**
	 * Decodes a local file at full size as ARGB_8888 and returns a mutable copy. It returns null
	 * when the file is missing or unreadable, or when the data cannot be decoded.
	 */
	public Bitmap loadBitmap(String imagePath) {
		Bitmap bitmap = null;
		BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
		// The first pass reads only the bounds. Its result is not used, but a missing file already
		// returns null here.
		sizeOptions.inJustDecodeBounds = true;
		try {
			FileInputStream in = new FileInputStream(imagePath);
			bitmap = BitmapFactory.decodeStream(in, null, sizeOptions);
			in.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (Exception e) {
			return null;
		}
		sizeOptions.inJustDecodeBounds = false;
		sizeOptions.inDither = false;
		// With inScaled false, density scaling is not applied, so the bitmap keeps the file's
		// pixel size.
		sizeOptions.inScaled = false;
		sizeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			FileInputStream in = new FileInputStream(imagePath);
			bitmap = BitmapFactory.decodeStream(in, null, sizeOptions);
			in.close();
			// The copy is mutable, so canvases can draw on it. If decoding gave null, this call
			// throws and the catch returns null.
			return bitmap.copy(Bitmap.Config.ARGB_8888, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public void initEditBitmap() {
		strokePaint = new Paint();
		// Source alpha 0 with DST_IN multiplies each covered destination pixel's alpha by 0. A
		// stroke therefore clears whatever bitmap drawCanvas targets: it erases pixels in
		// editBitmap, or opens mask pixels in maskBitmap.
		strokePaint.setAlpha(0x00);
		strokePaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_IN));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(brushSize);
		strokePaint.setFilterBitmap(false);
		strokePath = new Path();
		// editBitmap starts as a pixel copy of the original at the same size.
		editBitmap = Bitmap.createBitmap(imageWidth, imageHeight,
				Bitmap.Config.ARGB_8888);

		drawCanvas = new Canvas();
		drawCanvas.setBitmap(editBitmap);
		drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
		// Stores the starting image as the bottom undo entry.
		pushUndoState(Bitmap.createBitmap(editBitmap));
	}

	@Override
	public boolean onTouch(View v, MotionEvent currentEvent) {
		// The cast requires the touched view to be an ImageViewTouchAndDraw.
		ImageViewTouchAndDraw view = (ImageViewTouchAndDraw) v;
		if (seekLayout.getVisibility() == View.VISIBLE) {
			seekLayout.setVisibility(View.GONE);
		}
		view.setScaleType(ScaleType.MATRIX);
		frontView.setScaleType(ScaleType.MATRIX);
		// New layout params are made on every event. The pointers are positioned by their left and
		// top margins in the parent RelativeLayout.
		RelativeLayout.LayoutParams fingerParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// One finger without zoom draws. Zoom mode or a second finger goes to the pan-and-zoom
		// branch.
		if ((zoomEnabled == false) && (currentEvent.getPointerCount() == 1)) {
			fingerPointer.setVisibility(View.VISIBLE);
			if (mode != 3) {
				// map touch coordinates from view space into bitmap space
				Matrix frontMatrix = new Matrix();
				Matrix imageMatrix = new Matrix(view.getImageMatrix());
				frontMatrix.reset();
				float[] imageValues = getMatrixValues(imageMatrix);
				imageMatrix.invert(imageMatrix);
				float[] inverseValues = getMatrixValues(imageMatrix);
				// Only translation and scale are taken from the view's image matrix. Example: with
				// scale 2 and translation (100, 50), a touch at (300, 250) becomes (200, 200)
				// after translating and bitmap point (100, 100) after scaling by 0.5.
				frontMatrix.postTranslate(-imageValues[Matrix.MTRANS_X], -imageValues[Matrix.MTRANS_Y]);
				frontMatrix.postScale(inverseValues[Matrix.MSCALE_X], inverseValues[Matrix.MSCALE_Y]);
				// Because the matrix is set on drawCanvas, startStroke and continueStroke can take
				// view coordinates unchanged.
				drawCanvas.setMatrix(frontMatrix);
			}
			switch (currentEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:

				lastX = currentEvent.getX();
				lastY = currentEvent.getY();
				if (mode != 3) {
					// The stroke starts cursorOffset pixels above the finger in view space, before
					// the canvas matrix maps it.
					startStroke(lastX, lastY
							- cursorOffset);
				}
				// The margins are the top-left corner of the brushSize-square pointer bitmap, so
				// subtracting half the size centres it on the finger. brushSize / 2 is integer
				// division.
				fingerParams.leftMargin = (int) (lastX - brushSize / 2);
				fingerParams.topMargin = (int) (lastY - brushSize / 2);
				fingerPointer.setLayoutParams(fingerParams);
				cursorParams.leftMargin = (int) (lastX - brushSize / 2);
				// The outline cursor is shown cursorOffset px above the finger, which matches
				// the offset applied to the stroke position.
				cursorParams.topMargin = (int) (lastY - brushSize / 2 - cursorOffset);
				cursorPointer.setLayoutParams(cursorParams);
				break;
			case MotionEvent.ACTION_MOVE:
				lastX = currentEvent.getX();
				lastY = currentEvent.getY();
				if (mode != 3) {
					continueStroke(lastX, lastY
							- cursorOffset);
				}
				fingerParams.leftMargin = (int) (lastX - brushSize / 2);
				fingerParams.topMargin = (int) (lastY - brushSize / 2);
				fingerPointer.setLayoutParams(fingerParams);
				cursorParams.leftMargin = (int) (lastX - brushSize / 2);
				cursorParams.topMargin = (int) (lastY - brushSize / 2 - cursorOffset);
				cursorPointer.setLayoutParams(cursorParams);
				break;
			// In magic mode the up event still starts ApplyStrokeTask, even though no path was
			// drawn here.
			case MotionEvent.ACTION_UP:
				if (mode != 3) {
					clearStroke();
				}
				new ApplyStrokeTask(this).execute();
				break;
			default:
				break;
			}
			// Magic mode draws through its own view, so frontView is not refreshed.
			if (mode == 3)
				return true;
			// Puts the edited bitmap back into the views after every drawing event.
			refreshEditView();
			return true;
		} else {
			try {
				// In repair mode the same event goes to backView and transView first, so all three
				// layers move together. In the other modes only frontView moves.
				if (mode == 1 || mode == 3) {
					((ImageViewTouchAndDraw) frontView)
							.setDrawMode(DrawMode.IMAGE);
				} else if (mode == 2) {
					((ImageViewTouchAndDraw) backView)
							.setDrawMode(DrawMode.IMAGE);
					((ImageViewTouchAndDraw) frontView)
							.setDrawMode(DrawMode.IMAGE);
					((ImageViewTouchAndDraw) transView)
							.setDrawMode(DrawMode.IMAGE);
					backView.onTouchEvent(currentEvent);
					transView.onTouchEvent(currentEvent);
				}
				return view.onTouchEvent(currentEvent);
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException from the views' touch handling drops the event.
				return false;
			}
		}

	}

	/**
	 * Copies the matrix into a new 9-element array indexed by the Matrix.M constants.
	 */
	public static float[] getMatrixValues(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	/**
	 * Starts a new path at the given point and remembers that point as the last one for
	 * continueStroke.
	 */
	public void startStroke(float x, float y) {
		strokePath.reset();
		strokePath.moveTo(x, y);
		touchX = x;
		touchY = y;
	}

	/**
	 * Smooths a stroke with quadratic curves through the midpoints of successive touches and draws
	 * each piece at once. Movement below 2 px on both axes is ignored until it adds up. Example:
	 * last point (10, 10) and new point (14, 10) give a curve with control (10, 10) ending at (12,
	 * 10); the path then restarts at (12, 10), and (14, 10) becomes the last point.
	 */
	public void continueStroke(float x, float y) {
		float dx = Math.abs(x - touchX);
		float dy = Math.abs(y - touchY);
		if ((dx >= 2) || (dy >= 2)) {
			strokePath.quadTo(touchX, touchY, (x + touchX) / 2,
					(y + touchY) / 2);
			drawCanvas.drawPath(strokePath, strokePaint);
			// Resetting after each draw keeps the path to one segment, so earlier segments are not
			// drawn again on the next move.
			strokePath.reset();
			strokePath.moveTo((x + touchX) / 2, (y + touchY) / 2);
			touchX = x;
			touchY = y;
		}
	}

	/**
	 * Drops the unfinished segment after a finger lift. Nothing is drawn from it.
	 */
	public void clearStroke() {
		strokePath.reset();
	}

	/**
	 * Draws a white circle centred in a transparent size-square bitmap, with radius minus 2 so the
	 * 2 px stroke stays inside the edges. Example: size 40 and radius 20 give a circle of radius
	 * 18 centred at (20, 20).
	 */
	public Bitmap createBrushCursor(int size, int radius, Paint.Style style) {
		Bitmap brushBitmap = Bitmap.createBitmap(size, size,
				Bitmap.Config.ARGB_8888);
		// The copy provides a mutable bitmap for the canvas to draw on.
		Bitmap resultBitmap = brushBitmap.copy(brushBitmap.getConfig(), true);
		Canvas brushCanvas = new Canvas(resultBitmap);
		Paint brushPaint = new Paint();
		brushPaint.setAntiAlias(true);
		brushPaint.setColor(Color.WHITE);
		brushPaint.setStyle(style);
		brushPaint.setStrokeWidth(2);
		brushCanvas.drawCircle(size / 2, size / 2, radius - 2, brushPaint);
		return resultBitmap;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		// The cases fall through on purpose: the threshold bar also sets the cursor offset and the
		// brush size from the same progress value. For example, progress 10 gives thresholdValue
		// 15, cursorOffset 10 and brushSize 15.
		case R.id.threshold_seek:
			thresholdValue = progress + 5;
			// falls through
		case R.id.cursor_seek:
			// The cursor bar also falls into the brush_size case, so it sets brushSize from its
			// own progress too. For example, cursor progress 100 gives brushSize 105.
			cursorOffset = progress;
			RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The pointers are moved to the last touch position, so the new offset shows at once.
			cursorParams.leftMargin = (int) (lastX - brushSize / 2);
			cursorParams.topMargin = (int) (lastY - brushSize / 2 - cursorOffset);
			cursorPointer.setLayoutParams(cursorParams);
			RelativeLayout.LayoutParams fingerParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			fingerParams.leftMargin = (int) (lastX - brushSize / 2);
			fingerParams.topMargin = (int) (lastY - brushSize / 2);
			fingerPointer.setLayoutParams(fingerParams);
			// falls through
		case R.id.brush_size:
			brushSize = progress + 5;
			cursorPointer.setImageBitmap(createBrushCursor(brushSize,
					brushSize / 2, Paint.Style.STROKE));
			fingerPointer.setImageBitmap(createBrushCursor(brushSize, 10,
					Paint.Style.FILL_AND_STROKE));
			// strokePaint must follow brushSize so that the next stroke uses the new width.
			strokePaint.setStrokeWidth(brushSize);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.threshold_seek:
			// Releasing the threshold bar clears the magic view's path and redraws the overlay.
			// magicView must already exist, which happens once the magic tool has been chosen.
			magicView.clearPath();
			magicLayout.invalidate();
			break;
		default:
			break;
		}
	}

	/**
	 * Click handler for views whose tag holds a number from 1 to 8. A missing or non-numeric tag
	 * leaves viewId at 0, which does nothing. Tags 1 to 8 repeat reset, adjust, undo, done, zoom,
	 * erase, repair and magic.
	 */
	public void ButtonClick(View v) {
		int viewId = 0;
		try {
			viewId = Integer.parseInt(v.getTag().toString().trim());

		} catch (Exception e) {

		}

		switch (viewId) {
		case 1:
			showResetDialog("Do you want to reset?");
			break;
		case 2:
			adjustButton.setImageResource(R.drawable.adjust_active);
			zoomButton.setImageResource(R.drawable.zoom);
			eraseButton.setImageResource(R.drawable.eraser);
			magicButton.setImageResource(R.drawable.magic);
			repairButton.setImageResource(R.drawable.repair);
			if (mode == 3)
				return;
			if (seekLayout.getVisibility() == View.GONE)
				seekLayout.setVisibility(View.VISIBLE);
			else
				seekLayout.setVisibility(View.GONE);
			break;
		case 3:
			if (seekLayout.getVisibility() == View.VISIBLE)
				seekLayout.setVisibility(View.GONE);
			undo();
			break;
		case 4:
			if (seekLayout.getVisibility() == View.VISIBLE)
				seekLayout.setVisibility(View.GONE);
			new LoadImageTask(EditingActivity.this).execute();
			break;
		case 5:
			if (seekLayout.getVisibility() == View.VISIBLE) {
				seekLayout.setVisibility(View.GONE);
			}
			if (zoomEnabled == false) {
				switch (mode) {
				case 1:
				case 2:
					zoomEnabled = true;
					break;
				case 3:
					editBitmap = magicView.getImage();
					drawCanvas = new Canvas();
					drawCanvas.setBitmap(editBitmap);
					drawCanvas.drawBitmap(editBitmap, 0, 0, null);
					thresholdLayout.setVisibility(View.GONE);
					frontView.setImageBitmap(editBitmap);
					frontView.setBitmapWithMatrix(editBitmap, true, null);
					magicLayout.removeAllViews();
					magicLayout.setVisibility(View.GONE);
					zoomEnabled = true;
					break;

				default:
					break;
				}
				adjustButton.setImageResource(R.drawable.adjust);
				zoomButton.setImageResource(R.drawable.zoom_active);
				eraseButton.setImageResource(R.drawable.eraser);
				magicButton.setImageResource(R.drawable.magic);
				repairButton.setImageResource(R.drawable.repair);

			}
			break;
		case 6:
			if (seekLayout.getVisibility() == View.VISIBLE) {
				seekLayout.setVisibility(View.GONE);
			}
			adjustButton.setImageResource(R.drawable.adjust);
			zoomButton.setImageResource(R.drawable.zoom);
			eraseButton.setImageResource(R.drawable.eraser_active);
			magicButton.setImageResource(R.drawable.magic);
			repairButton.setImageResource(R.drawable.repair);
			brushLayout.setVisibility(View.VISIBLE);
			mode = 1;
			if (mode == previousMode) {
				zoomEnabled = false;
				return;
			}
			// This is the same flattening of the repair layers as in the erase button, but it uses
			// local bitmaps instead of the backBitmap and backCanvas fields.
			if (previousMode == 2) {
				transView.setImageBitmap(null);
				Bitmap tempBackBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				Canvas tempCanvas = new Canvas();
				tempCanvas.setBitmap(tempBackBitmap);
				try {

					Bitmap tempBitmap = ((BitmapDrawable) backView
							.getDrawable()).getBitmap();
					if (tempBitmap != null)
						tempCanvas.drawBitmap(tempBitmap, 0, 0, null);
					if (editBitmap != null)
						tempCanvas.drawBitmap(editBitmap, 0, 0, null);
				} catch (NullPointerException e) {
				} catch (OutOfMemoryError oome) {
				}

				previousMode = 1;
				editBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(editBitmap);
				drawCanvas.drawBitmap(tempBackBitmap, 0, 0, null);
				frontView.setImageBitmap(editBitmap);
				backView.setImageBitmap(null);
			} else if (previousMode == 3 && zoomEnabled == false) {
				thresholdLayout.setVisibility(View.GONE);
				previousMode = 1;
				editBitmap = magicView.getImage();
				magicLayout.removeAllViews();
				magicLayout.setVisibility(View.GONE);
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(editBitmap);
				drawCanvas.drawBitmap(editBitmap, 0, 0, null);
				frontView.setImageBitmap(editBitmap);
				frontView.setBitmapWithMatrix(editBitmap, true, null);
			} else if (previousMode == 3 && zoomEnabled == true) {
				thresholdLayout.setVisibility(View.GONE);
				previousMode = 1;
			}
			zoomEnabled = false;
			break;
		case 7:
			if (seekLayout.getVisibility() == View.VISIBLE) {
				seekLayout.setVisibility(View.GONE);
			}
			adjustButton.setImageResource(R.drawable.adjust);
			zoomButton.setImageResource(R.drawable.zoom);
			eraseButton.setImageResource(R.drawable.eraser);
			magicButton.setImageResource(R.drawable.magic);
			repairButton.setImageResource(R.drawable.repair_active);
			mode = 2;
			brushLayout.setVisibility(View.VISIBLE);
			if (mode == previousMode) {
				zoomEnabled = false;
				return;
			}
			if (previousMode == 1) {
				maskBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(maskBitmap);
				drawCanvas.drawColor(Color.BLACK);
				drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
				previousMode = 2;
				Bitmap transBitmap = applyAlpha(originalBitmap, 40);
				transView.setImageBitmap(transBitmap);
				transView.setScaleType(ScaleType.MATRIX);
				transView.setBitmapWithMatrix(transBitmap, true,
						frontView.getDisplayMatrix());

				backView.setImageBitmap(maskBitmap(originalBitmap,
						maskBitmap));
				backView.setBitmapWithMatrix(
						maskBitmap(originalBitmap, maskBitmap), true,
						frontView.getDisplayMatrix());

			} else if (previousMode == 3 && zoomEnabled == false) {
				thresholdLayout.setVisibility(View.GONE);
				previousMode = 2;
				editBitmap = magicView.getImage();
				magicLayout.removeAllViews();
				magicLayout.setVisibility(View.GONE);
				maskBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(maskBitmap);
				drawCanvas.drawColor(Color.BLACK);
				drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
				Bitmap transBitmap = applyAlpha(originalBitmap, 50);
				transView.setImageBitmap(transBitmap);
				transView.setBitmapWithMatrix(transBitmap, true, null);

				backView.setImageBitmap(maskBitmap(originalBitmap,
						maskBitmap));
				backView.setBitmapWithMatrix(
						maskBitmap(originalBitmap, maskBitmap), true, null);
				frontView.setImageBitmap(editBitmap);
				frontView.setBitmapWithMatrix(editBitmap, true, null);
				magicLayout.removeAllViews();
				magicLayout.setVisibility(View.GONE);

			} else if (previousMode == 3 && zoomEnabled == true) {
				thresholdLayout.setVisibility(View.GONE);
				Bitmap transBitmap = applyAlpha(originalBitmap, 50);
				transView.setImageBitmap(transBitmap);
				transView.setBitmapWithMatrix(transBitmap, true,
						frontView.getDisplayMatrix());
				maskBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(maskBitmap);
				drawCanvas.drawColor(Color.BLACK);
				drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
				backView.setImageBitmap(maskBitmap(originalBitmap,
						maskBitmap));
				backView.setBitmapWithMatrix(
						maskBitmap(originalBitmap, maskBitmap),
						true,
						frontView.getDisplayMatrix());
				previousMode = 2;
			}
			zoomEnabled = false;
			break;
		case 8:
			if (seekLayout.getVisibility() == View.VISIBLE) {
				seekLayout.setVisibility(View.GONE);
			}
			mode = 3;
			thresholdLayout.setVisibility(View.VISIBLE);
			brushLayout.setVisibility(View.GONE);
			if (mode == previousMode && zoomEnabled == true) {
				frontView.setImageBitmap(null);
				magicLayout.setVisibility(View.VISIBLE);
				magicView = new BrushPreviewView(this, this,
						editBitmap);
				magicLayout.addView(magicView);
			} else if (mode == previousMode && zoomEnabled == false) {
				zoomEnabled = false;
				return;
			} else if (previousMode == 2) {

				// This is the same flattening as in the magic panel, again with local bitmaps,
				// before the magic view is built on the new editBitmap.
				transView.setImageBitmap(null);
				Bitmap tempBackBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				Canvas tempCanvas = new Canvas();
				tempCanvas.setBitmap(tempBackBitmap);
				try {

					Bitmap tempBitmap = ((BitmapDrawable) backView
							.getDrawable()).getBitmap();
					if (tempBitmap != null)
						tempCanvas.drawBitmap(tempBitmap, 0, 0, null);
					if (this.editBitmap != null)
						tempCanvas.drawBitmap(this.editBitmap, 0, 0, null);
				} catch (NullPointerException e) {
				} catch (OutOfMemoryError oome) {
				}

				previousMode = 3;
				this.editBitmap = Bitmap.createBitmap(imageWidth,
						imageHeight, Bitmap.Config.ARGB_8888);
				drawCanvas = new Canvas();
				drawCanvas.setBitmap(this.editBitmap);
				drawCanvas.drawBitmap(tempBackBitmap, 0, 0, null);
				frontView.setImageBitmap(null);
				backView.setImageBitmap(null);
				magicLayout.setVisibility(View.VISIBLE);
				magicView = new BrushPreviewView(this, this,
						this.editBitmap);
				magicLayout.addView(magicView);
			} else if (previousMode == 1 && this.editBitmap != null) {
				previousMode = 3;
				frontView.setImageBitmap(null);
				magicLayout.removeAllViews();
				magicLayout.setVisibility(View.VISIBLE);
				magicView = new BrushPreviewView(this, this,
						this.editBitmap);
				magicLayout.addView(magicView);
			}
			zoomEnabled = false;
			adjustButton.setImageResource(R.drawable.adjust);
			zoomButton.setImageResource(R.drawable.zoom);
			eraseButton.setImageResource(R.drawable.eraser);
			magicButton.setImageResource(R.drawable.magic_active);
			repairButton.setImageResource(R.drawable.repair);
			break;
		default:
			break;
		}
	}

	/**
	 * A view that draws the activity's displayBitmap and flood-fills from the touched pixel's
	 * colour. getImage and setImage read and write that same field on the owner, so the activity
	 * and the view share one bitmap.
	 */
	public class BrushPreviewView extends View {
		public Paint paint = null;
		public Path path = null;
		/**
		 * Last pressed point in view pixels. These equal bitmap pixels because the bitmap is drawn
		 * unscaled at the origin.
		 */
		final Point touchPoint = new Point();
		Canvas canvas = null;
		public ProgressDialog progressDialog;
		public final EditingActivity owner;

		public BrushPreviewView(EditingActivity owner, Context context,
				Bitmap coverBitmap) {

			super(context);
			this.owner = owner;
			paint = new Paint();
			paint.setAntiAlias(true);
			// Setting the owner's field directly is what makes getImage and setImage share state
			// with the activity.
			this.owner.displayBitmap = coverBitmap;
			progressDialog = new ProgressDialog(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(5.0f);
			path = new Path();

		}

		@Override
		protected void onDraw(Canvas canvas) {

			this.canvas = canvas;
			// The bitmap is drawn at the origin with no matrix, so view coordinates map one-to-one
			// onto bitmap pixels.
			canvas.drawBitmap(this.owner.displayBitmap, 0, 0, null);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			int color;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchPoint.x = (int) x;
				touchPoint.y = (int) y;
				color = owner.displayBitmap.getPixel((int) x, (int) y);
				// The fill runs in EffectTask with the tapped point and its colour. invalidate
				// then redraws with whatever displayBitmap holds at that moment.
				new EffectTask(this, this.owner.displayBitmap, touchPoint,
						color, 0).execute();
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// Lifting the finger starts ApplyStrokeTask for the activity, as a finger lift on
				// frontView also does.
				new ApplyStrokeTask(this.owner).execute();

				break;
			}
			return true;
		}

		public void clearPath() {
			path.reset();
		}

		public int getCurrentPaintColor() {
			return this.paint.getColor();

		}

		public Bitmap getImage() {
			return owner.displayBitmap;
		}

		public void setImage(Bitmap bitmap) {
			this.owner.displayBitmap = bitmap;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// The view is made exactly the bitmap's size, whatever the parent offers.
			setMeasuredDimension(this.owner.displayBitmap.getWidth(),
					this.owner.displayBitmap.getHeight());
		}
	}

	/**
	 * Flattens what the current mode shows into one image-sized bitmap. In repair mode the back
	 * layer is drawn first and the front layer over it. In magic mode the source depends on
	 * zoomEnabled. Drawing errors leave the result transparent instead of failing.
	 */
	public Bitmap captureCanvasBitmap() {

		Bitmap result = Bitmap.createBitmap(imageWidth,
				imageHeight, Bitmap.Config.ARGB_8888);
		Bitmap tempBitmap = null;
		Canvas canvas = new Canvas();
		canvas.setBitmap(result);
		switch (mode) {
		case 1:
			try {
				// Reads the bitmap that frontView shows, which refreshEditView keeps set to
				// editBitmap in erase mode.
				tempBitmap = ((BitmapDrawable) frontView.getDrawable())
						.getBitmap();
				if (tempBitmap != null)
					canvas.drawBitmap(tempBitmap, 0, 0, null);
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {

			}
			break;
		case 2:
			try {
				tempBitmap = ((BitmapDrawable) backView.getDrawable())
						.getBitmap();
				Bitmap fgBitmap = ((BitmapDrawable) frontView.getDrawable())
						.getBitmap();
				if (tempBitmap != null)
					canvas.drawBitmap(tempBitmap, 0, 0, null);

				if (fgBitmap != null)
					canvas.drawBitmap(fgBitmap, 0, 0, null);

			} catch (NullPointerException e) {
			} catch (OutOfMemoryError e) {
			}
			break;
		case 3:
			try {
				// After zoom the magic result lives in editBitmap; otherwise it is still in the
				// magic view.
				if (zoomEnabled == true && editBitmap != null)
					canvas.drawBitmap(editBitmap, 0, 0, null);
				else {
					tempBitmap = magicView.getImage();
					if (tempBitmap != null)
						canvas.drawBitmap(tempBitmap, 0, 0, null);
				}
			} catch (NullPointerException e) {

			} catch (Exception e) {

			}
			break;
		}
		return result;
	}

	/**
	 * Writes a PNG under BackgroundRemover on external storage, replacing any file with the same
	 * name. PNG is lossless, so the quality value does not change the output. Null is returned
	 * when writing fails.
	 */
	public String saveBitmapToFile(final String fileName, int quality,
			Bitmap bitmap) {
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/BackgroundRemover/";

		OutputStream fOut = null;
		String file = path + fileName + ".png";
		File dir = new File(path);
		// Creates the folder and any missing parent folders.
		dir.mkdirs();
		try {
			File savefile = new File(file);
			// An existing file is deleted and created again empty before writing.
			if (savefile.exists()) {
				savefile.delete();
				try {
					savefile.createNewFile();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else {
				try {
					savefile.createNewFile();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			fOut = new BufferedOutputStream(new FileOutputStream(savefile));
			try {
				// If compress returns false, null is returned. The finally block still closes the
				// stream.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut)) {
					return null;
				}
				fOut.flush();
			} catch (NullPointerException e) {
				return null;
			} finally {
				fOut.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Returns the full path of the written file, ending in BackgroundRemover/ followed by the
		// name and .png.
		return file;
	}

	/**
	 * Returns an image-sized copy of targetBitmap drawn with the given alpha from 0 to 255. For
	 * example, 40 gives about 16% opacity and 50 about 20%.
	 */
	public Bitmap applyAlpha(Bitmap targetBitmap, int alpha) {
		Bitmap result = Bitmap.createBitmap(
				imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		Canvas alphaCanvas = new Canvas(result);
		Paint alphaPaint = new Paint();
		alphaPaint.setAlpha(alpha);
		alphaCanvas.drawBitmap(targetBitmap, 0, 0, alphaPaint);
		return result;
	}

	/**
	 * Re-sets the view that shows the current mode's edits: editBitmap in erase mode, or a freshly
	 * masked original built from maskBitmap in repair mode. Magic mode has no case because its
	 * view draws itself.
	 */
	public void refreshEditView() {
		switch (mode) {
		case 1:
			frontView.setImageBitmap(editBitmap);
			break;
		case 2:
			backView.setImageBitmap(maskBitmap(originalBitmap, maskBitmap));
			break;
		}
	}

	/**
	 * Cuts base by mask with DST_OUT, so each result pixel keeps base scaled by (1 - mask alpha).
	 * Where the mask alpha is 255 the pixel vanishes; where a repair stroke cleared the mask to
	 * alpha 0, the base pixel shows in full. Returns null if memory runs out.
	 */
	public Bitmap maskBitmap(Bitmap base, Bitmap mask) {
		try {
			Bitmap result = Bitmap.createBitmap(imageWidth,
					imageHeight, Bitmap.Config.ARGB_8888);
			Canvas maskCanvas = new Canvas(result);
			Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			basePaint.setFilterBitmap(false);
			basePaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.DST_OUT));
			maskCanvas.drawBitmap(base, 0, 0, null);
			maskCanvas.drawBitmap(mask, 0, 0, basePaint);
			basePaint.setXfermode(null);
			return result;
		} catch (OutOfMemoryError oome) {
			return null;
		}
	}

	/**
	 * Pushes a snapshot and keeps at most six, recycling and removing the oldest. Example: with
	 * six entries and undoIndex 5, a push makes seven entries and index 6, then the bottom one is
	 * recycled and removed, leaving six entries and index 5. If memory runs out, the history is
	 * cleared and only this snapshot is kept.
	 */
	public void pushUndoState(Bitmap image) {
		try {
			undoIndex++;
			undoStack.push(image);
			if (undoStack.size() > 6) {
				undoStack.elementAt(0).recycle();
				undoStack.removeElementAt(0);
				undoIndex--;
			}
		} catch (OutOfMemoryError oome) {
			Toast.makeText(getApplicationContext(),
					"Insufficient memory, please free some memory space",
					Toast.LENGTH_SHORT).show();
			undoStack.clear();
			undoIndex = -1;
			undoStack.push(image);
			undoIndex++;
			Runtime.getRuntime().gc();
			System.gc();
		}

	}

	/**
	 * Drops the newest snapshot, restores the one under it into the current mode's bitmaps and
	 * pushes it back, so it becomes the new top. Example: stack [A, B, C] with undoIndex 2 pops C
	 * and B, shows B and leaves [A, B] with index 1. At index 0 only the toast is shown, so the
	 * bottom snapshot stays.
	 */
	public void undo() {
		Bitmap tempBitmap = null;
		if (undoStack.isEmpty()) {

		} else if (undoIndex < 0) {
			// A negative index with a non-empty stack is only corrected to 0. Nothing is restored
			// on this press.
			undoIndex = 0;
		} else if (undoIndex == 0) {
			Toast.makeText(getApplicationContext(), "Can't undo more.",
					Toast.LENGTH_SHORT).show();
		} else {
			undoStack.pop();
			try {
				tempBitmap = undoStack.pop();
				undoIndex--;
				// The current editBitmap is recycled and dropped before the restored state
				// replaces it.
				if (editBitmap != null && !editBitmap.isRecycled()) {
					editBitmap.recycle();
					editBitmap = null;
					System.gc();
				}
				switch (mode) {
				case 1:
					editBitmap = Bitmap.createBitmap(imageWidth,
							imageHeight, Bitmap.Config.ARGB_8888);
					drawCanvas = new Canvas();
					drawCanvas.setBitmap(editBitmap);
					drawCanvas.drawBitmap(tempBitmap, 0, 0, null);
					frontView.setImageBitmap(editBitmap);
					break;
				// In repair mode the snapshot becomes a mutable editBitmap shown in frontView, and
				// the mask is rebuilt fully opaque, so the back layer starts empty again.
				case 2:
					editBitmap = tempBitmap.copy(tempBitmap.getConfig(),
							true);
					frontView.setImageBitmap(editBitmap);
					maskBitmap = Bitmap.createBitmap(imageWidth,
							imageHeight, Bitmap.Config.ARGB_8888);
					drawCanvas = new Canvas();
					drawCanvas.setBitmap(maskBitmap);
					drawCanvas.drawColor(Color.BLACK);
					drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
					backView.setImageBitmap(maskBitmap(originalBitmap,
							maskBitmap));
					break;
				case 3:
					// Without zoom the magic view shows the restored state. With zoom the state
					// goes into editBitmap and frontView, as in erase mode.
					if (zoomEnabled == false) {
						magicView.setImage(Bitmap.createBitmap(tempBitmap));
						magicView.invalidate();
						magicLayout.invalidate();
					} else {
						editBitmap = Bitmap.createBitmap(imageWidth,
								imageHeight, Bitmap.Config.ARGB_8888);
						drawCanvas = new Canvas();
						drawCanvas.setBitmap(editBitmap);
						drawCanvas.drawBitmap(tempBitmap, 0, 0, null);
						frontView.setImageBitmap(editBitmap);
						break;
					}
					break;
				}
				// Pushing the restored state back keeps it as the top of the stack for the next
				// undo.
				if (tempBitmap != null)
					undoStack.push(tempBitmap);
			} catch (Exception e) {
				if (tempBitmap != null)
					undoStack.push(tempBitmap);
			} catch (OutOfMemoryError oome) {
				// Running out of memory clears the history down to the restored state.
				undoStack.clear();
				undoIndex = -1;
				if (tempBitmap != null)
					undoStack.push(tempBitmap);
			}
		}
	}

	/**
	 * Shows a dialog that cannot be cancelled, built from custom_dialog with the given title.
	 * ResetClickListener and DismissClickListener each receive the activity and the dialog.
	 */
	public void showResetDialog(String title) {
		final Dialog resetDialog = new Dialog(EditingActivity.this);
		resetDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		resetDialog.setContentView(R.layout.custom_dialog);
		resetDialog.setCancelable(false);
		TextView resetText = resetDialog
				.findViewById(R.id.pic_reset_txt);
		resetText.setText(title);
		TextView resetButton = resetDialog
				.findViewById(R.id.pic_dialog_yes);
		TextView cancelButton = resetDialog
				.findViewById(R.id.pic_dialog_no);
		resetButton.setText("Reset");
		cancelButton.setText("Cancel");
		resetButton.setOnClickListener(new ResetClickListener(this,
				resetDialog));
		cancelButton.setOnClickListener(new DismissClickListener(this,
				resetDialog));
		resetDialog.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the source URI across recreation. onBackPressed reads it to delete the source
		// file.
		outState.putParcelable("originaluri", originalUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		originalUri = savedInstanceState.getParcelable("originaluri");
	}

	@Override
	public void onBackPressed() {
		// Deletes the source image file before leaving. Any failure, including a null URI, is
		// ignored, and the activity still finishes.
		try {
			File file = new File(originalUri.getPath());
			if (file.exists()) {
				// From Jelly Bean onward, deletion goes through the MediaStore so that the file's
				// entry is removed there.
				if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					deleteMediaFile(getApplicationContext()
							.getContentResolver(), file);
				} else {
					file.delete();
				}
			}
		} catch (Exception e) {

		}
		finish();
	}

	/**
	 * Deletes the MediaStore Files row whose DATA column equals the file's canonical path. If
	 * nothing matched and the absolute path differs, it tries the absolute path. Example: a path
	 * that goes through a symbolic link has a different canonical form, so both spellings are
	 * tried.
	 */
	@SuppressLint("NewApi")
	public void deleteMediaFile(ContentResolver resolver, File file) {
		String canonicalPath;
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			// If the canonical path cannot be resolved, the absolute path is used, and the retry
			// is skipped because both strings are then equal.
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		final int result = resolver.delete(uri, MediaStore.MediaColumns.DATA
				+ "=?", new String[] { canonicalPath });
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?",
						new String[] { absolutePath });
			}
		}
	}

	/**
	 * Requests a banner only when ConnectivityUtil reports a network; otherwise the ad view is
	 * hidden.
	 */
	private void initAds() {
		adView = findViewById(R.id.mAdView);
		if (ConnectivityUtil.isNetworkAvailable(this)) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else
			adView.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		// The ad view follows the activity's lifecycle, so it is paused, resumed and destroyed
		// together with the activity.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		if (adView != null)
			adView.resume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
