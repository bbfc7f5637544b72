/*
 * Renders a client-side checklist book over the game, showing which blocks, mobs, potions, bosses,
 * foods, enchantments, fish and ores the local player has completed. Each frame recomputes the
 * book's on-screen rectangle, and every layout coordinate is kept in pixels of the book texture
 * and mapped to the screen through sx/sy, so drawing and click hit-testing share the same tables.
 * The active category drives buildEntries, which reads registries, player statistics and
 * ChecklistTracker into a name-sorted Entry list that tick rebuilds every 20 ticks. page and
 * selectedIndex index into that list, 28 entries per spread, and are reset whenever the category
 * changes.
 */
package dev.ben.rpgbiomes;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

final class ChecklistScreen extends Screen {
    /**
     * Bosses are left out of the MOBS list and get their own category; iteration order of this set
     * does not matter because buildEntries sorts its result by name.
     */
    private static final Set<EntityType<?>> BOSSES = Set.of(EntityTypes.ENDER_DRAGON, EntityTypes.WITHER,
            EntityTypes.ELDER_GUARDIAN, EntityTypes.WARDEN);

    /**
     * Registry paths skipped from BLOCKS when ChecklistTracker.survivalBlocksOnly() is on,
     * together with any path starting with infested_, suspicious_ or test_.
     */
    private static final Set<String> NON_SURVIVAL_BLOCKS = Set.of(
            "barrier", "bedrock", "budding_amethyst", "chain_command_block", "command_block", "end_portal_frame",
            "jigsaw", "light", "repeating_command_block", "reinforced_deepslate", "spawner", "structure_block",
            "structure_void", "trial_spawner", "vault");

    /**
     * Fixed list for the ORES category; each entry counts as found if either the tracker or the
     * BLOCK_MINED statistic records it.
     */
    private static final List<Block> ORE_BLOCKS = List.of(
            Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE, Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE,
            Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE, Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE,
            Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE, Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE,
            Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE, Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE,
            Blocks.NETHER_GOLD_ORE, Blocks.NETHER_QUARTZ_ORE, Blocks.ANCIENT_DEBRIS);

    private static final Identifier BOOK_TEXTURE = RpgChecklistClient.id("textures/gui/checklist_book_v2.png");
    private static final Identifier RIGHT_FLAGS_TEXTURE = RpgChecklistClient.id("textures/gui/right_flags.png");
    private static final Identifier CHECK_TEXTURE = RpgChecklistClient.id("textures/gui/check.png");
    /**
     * Pixel size of the book texture; all LEFT_/RIGHT_ coordinate tables below are in this space
     * and scaled by sx/sy/sxf/syf.
     */
    private static final int TEXTURE_WIDTH = 1672;
    private static final int TEXTURE_HEIGHT = 941;

    /**
     * Slot tables are parallel X1/X2 (columns) and Y1/Y2 (rows) bounds; SLOT bounds are the
     * clickable and hover area, FRAME bounds are where the outline is drawn.
     */
    private static final int[] LEFT_SLOT_X1 = {299, 400, 499, 599, 698};
    private static final int[] LEFT_SLOT_X2 = {381, 481, 580, 679, 779};
    private static final int[] LEFT_SLOT_Y1 = {189, 307, 425, 544};
    private static final int[] LEFT_SLOT_Y2 = {285, 403, 521, 639};
    private static final int[] LEFT_FRAME_X1 = {294, 395, 494, 594, 693};
    private static final int[] LEFT_FRAME_X2 = {385, 485, 585, 684, 783};
    private static final int[] LEFT_FRAME_Y1 = {184, 302, 421, 538};
    private static final int[] LEFT_FRAME_Y2 = {289, 407, 525, 643};
    /**
     * One top/bottom pair per entry of LEFT_CATEGORIES, in the same order; the tabs share the
     * texture x range 132 to 247.
     */
    private static final int[] LEFT_TAB_Y1 = {134, 247, 371, 491, 612};
    private static final int[] LEFT_TAB_Y2 = {229, 355, 477, 598, 719};

    /**
     * Right tabs are placed by center line only; the screen height is a fixed 18 pixels, and the
     * source height per tab is used when sampling right_flags.png.
     */
    private static final int[] RIGHT_TAB_CENTER_Y = {170, 285, 575, 690};
    private static final int[] RIGHT_TAB_SOURCE_HEIGHT = {107, 95, 107, 108};
    private static final int[] RIGHT_SLOT_X1 = {935, 1046, 1157, 1267};
    private static final int[] RIGHT_SLOT_X2 = {1023, 1134, 1244, 1354};
    private static final int[] RIGHT_SLOT_Y1 = {150, 262};
    private static final int[] RIGHT_SLOT_Y2 = {241, 354};
    private static final int[] RIGHT_FRAME_X1 = {931, 1042, 1152, 1263};
    private static final int[] RIGHT_FRAME_X2 = {1027, 1138, 1249, 1359};
    private static final int[] RIGHT_FRAME_Y1 = {146, 258};
    private static final int[] RIGHT_FRAME_Y2 = {244, 357};

    /**
     * 5 columns by 4 rows gives 20 left slots, 4 by 2 gives 8 right slots, so one page spread
     * holds 28 entries.
     */
    private static final int LEFT_PAGE_SLOTS = LEFT_SLOT_X1.length * LEFT_SLOT_Y1.length;
    private static final int RIGHT_PAGE_SLOTS = RIGHT_SLOT_X1.length * RIGHT_SLOT_Y1.length;
    private static final int PAGE_SIZE = LEFT_PAGE_SLOTS + RIGHT_PAGE_SLOTS;

    /**
     * Order must match LEFT_TAB_Y1/Y2, since the same index picks both the category and its tab
     * position.
     */
    private static final Category[] LEFT_CATEGORIES = {Category.BLOCKS, Category.MOBS, Category.POTIONS,
            Category.BOSSES, Category.FOODS};
    /**
     * Order must match RIGHT_TAB_CENTER_Y and the flag rows in right_flags.png, which drawRightTab
     * picks by index.
     */
    private static final Category[] RIGHT_CATEGORIES = {Category.ALL, Category.ENCHANTMENTS, Category.FISHING,
            Category.ORES};
    /**
     * Categories that ALL summarizes; ALL itself is not listed, which keeps the recursive
     * buildEntries call from looping.
     */
    private static final Category[] PROGRESS_CATEGORIES = {Category.BLOCKS, Category.MOBS, Category.POTIONS,
            Category.BOSSES, Category.FOODS, Category.ENCHANTMENTS, Category.FISHING, Category.ORES};

    private Category category = Category.BLOCKS;
    /**
     * Name-sorted and immutable after rebuildEntries; the footer totals, the grids and the
     * selection all index this list.
     */
    private List<Entry> entries = List.of();
    private int page;
    /**
     * Absolute index into entries, not a slot number; -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    /**
     * Counts ticks so the list is rebuilt once every 20 ticks.
     */
    private int refreshTicks;
    /**
     * Book rectangle in screen pixels, recomputed at the start of each frame; sx/sy and the click
     * handler read these values, so a click uses the layout of the last frame drawn.
     */
    private int bookLeft;
    private int bookTop;
    private int bookWidth;
    private int bookHeight;

    ChecklistScreen() {
        super(Component.literal("RPG Checklist"));
    }

    @Override
    protected void init() {
        // Builds the list for the current category once the screen has its size; later changes
        // come from tab clicks, number keys and tick.
        rebuildEntries();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0xC00B0911);
        // Book width is the screen width minus a 5-pixel margin on each side, held between 220 and
        // 300 pixels.
        this.bookWidth = Math.min(300, Math.max(220, this.width - 10));
        // Height keeps the texture's aspect ratio; for example a width of 300 gives 300 * 941 /
        // 1672 = 168.8, rounded to 169.
        this.bookHeight = Math.round(this.bookWidth * (float) TEXTURE_HEIGHT / TEXTURE_WIDTH);
        this.bookLeft = (this.width - this.bookWidth) / 2;
        this.bookTop = (this.height - this.bookHeight) / 2;
        // Draw order matters: the book background first, then tabs, grids and text on top of it.
        drawBook(graphics);
        drawCategoryTabs(graphics, mouseX, mouseY);
        drawGrid(graphics, mouseX, mouseY);
        drawRightGrid(graphics, mouseX, mouseY);
        drawDetails(graphics);
        drawFooter(graphics);
    }

    private void drawBook(GuiGraphicsExtractor graphics) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, BOOK_TEXTURE, this.bookLeft, this.bookTop, 0.0F, 0.0F,
                this.bookWidth, this.bookHeight, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /**
     * Draws both tab columns; the hit boxes here must agree with the ones in mouseClicked, which
     * repeats the same arithmetic.
     */
    private void drawCategoryTabs(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (int i = 0; i < LEFT_CATEGORIES.length; i++) {
            Category value = LEFT_CATEGORIES[i];
            int left = sx(132);
            int right = sx(247);
            int top = sy(LEFT_TAB_Y1[i]);
            int bottom = sy(LEFT_TAB_Y2[i]);
            float centerX = sxf((132 + 247) / 2.0F);
            float centerY = syf((LEFT_TAB_Y1[i] + LEFT_TAB_Y2[i]) / 2.0F);
            boolean hover = insideBounds(mouseX, mouseY, left, top, right, bottom);
            // The active category gets a tint even when hovered, so hover highlighting only shows
            // on the other tabs.
            if (value == this.category) {
                graphics.fill(sx(158), top + 2, sx(231), bottom - 2, 0x338B3E2C);
            } else if (hover) {
                graphics.fill(sx(158), top + 2, sx(231), bottom - 2, 0x22FFF2D2);
            }
            drawCenteredSlotItem(graphics, value.icon.getDefaultInstance(), centerX, centerY);
            if (hover) {
                graphics.setTooltipForNextFrame(this.font, Component.literal(value.label), mouseX, mouseY);
            }
        }

        for (int i = 0; i < RIGHT_CATEGORIES.length; i++) {
            Category value = RIGHT_CATEGORIES[i];
            int tabLeft = sx(1430);
            // Width is the scaled texture span but never under 20 pixels, so the tab stays
            // clickable on narrow books.
            int tabWidth = Math.max(20, sx(1555) - tabLeft);
            int tabHeight = 18;
            // Tab is centered vertically on its scaled center line: top = center - 9, bottom =
            // center + 9.
            int top = sy(RIGHT_TAB_CENTER_Y[i]) - tabHeight / 2;
            int right = tabLeft + tabWidth;
            int bottom = top + tabHeight;
            boolean hover = insideBounds(mouseX, mouseY, tabLeft, top, right, bottom);
            drawRightTab(graphics, tabLeft, top, tabWidth, tabHeight, i);
            if (value == this.category) {
                graphics.fill(tabLeft + 3, top + 2, right - 4, bottom - 2, 0x4443E263);
            } else if (hover) {
                graphics.fill(tabLeft + 3, top + 2, right - 4, bottom - 2, 0x22FFF2D2);
            }
            int centerX = Math.round((tabLeft + right) / 2.0F);
            int centerY = Math.round((top + bottom) / 2.0F);
            // ALL has no item drawn on its tab; a star glyph marks it instead.
            if (value == Category.ALL) {
                drawGoldenStar(graphics, centerX, centerY);
            } else {
                drawCenteredTabItem(graphics, value.icon.getDefaultInstance(), centerX, centerY);
            }
            if (hover) {
                graphics.setTooltipForNextFrame(this.font, Component.literal(value.label), mouseX, mouseY);
            }
        }
    }

    private void drawRightTab(GuiGraphicsExtractor graphics, int left, int top, int width, int height, int tabIndex) {
        // Samples a 115-wide strip from a 115 x 440 texture, starting 110 texture pixels lower per
        // tab index, with that tab's own source height, and stretches it to the given width and
        // height.
        graphics.blit(RenderPipelines.GUI_TEXTURED, RIGHT_FLAGS_TEXTURE, left, top, 0.0F, tabIndex * 110.0F, width,
                height, 115, RIGHT_TAB_SOURCE_HEIGHT[tabIndex], 115, 440);
    }

    private void drawGrid(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Index of the first entry on this page; for page 1 the left grid shows entries 28 to 47.
        int start = this.page * PAGE_SIZE;
        for (int slot = 0; slot < LEFT_PAGE_SLOTS; slot++) {
            int index = start + slot;
            // Slots fill row by row: slot 7 lands in column 2, row 1.
            int column = slot % LEFT_SLOT_X1.length;
            int row = slot / LEFT_SLOT_X1.length;
            int left = sx(LEFT_SLOT_X1[column]);
            int right = sx(LEFT_SLOT_X2[column]);
            int top = sy(LEFT_SLOT_Y1[row]);
            int bottom = sy(LEFT_SLOT_Y2[row]);
            float centerX = sxf((LEFT_SLOT_X1[column] + LEFT_SLOT_X2[column]) / 2.0F);
            float centerY = syf((LEFT_SLOT_Y1[row] + LEFT_SLOT_Y2[row]) / 2.0F);
            boolean hover = insideBounds(mouseX, mouseY, left, top, right, bottom);
            boolean selected = index == this.selectedIndex;
            // Slots past the end of the list draw only their outline, never an item or check.
            boolean complete = index < entries.size() && entries.get(index).complete;
            int frameLeft = sx(LEFT_FRAME_X1[column]);
            int frameRight = sx(LEFT_FRAME_X2[column]);
            int frameTop = sy(LEFT_FRAME_Y1[row]);
            int frameBottom = sy(LEFT_FRAME_Y2[row]);
            if (selected) {
                drawSlotOutline(graphics, frameLeft, frameTop, frameRight, frameBottom, 0xFF8A5C73);
            } else if (hover) {
                drawSlotOutline(graphics, frameLeft, frameTop, frameRight, frameBottom, 0x889B7686);
            }
            if (index < entries.size()) {
                Entry entry = entries.get(index);
                drawCenteredSlotItem(graphics, entry.icon, centerX, centerY);
                if (complete) {
                    drawCollectedCheck(graphics, Math.round(centerX), Math.round(centerY), left, top, right, bottom);
                }
                if (hover) {
                    graphics.setTooltipForNextFrame(this.font, entry.name, mouseX, mouseY);
                }
            }
        }
    }

    private void drawRightGrid(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // The right grid continues after the 20 left slots, so on page 0 it shows entries 20 to
        // 27.
        int start = this.page * PAGE_SIZE + LEFT_PAGE_SLOTS;
        for (int slot = 0; slot < RIGHT_PAGE_SLOTS; slot++) {
            int index = start + slot;
            int column = slot % RIGHT_SLOT_X1.length;
            int row = slot / RIGHT_SLOT_X1.length;
            int left = sx(RIGHT_SLOT_X1[column]);
            int right = sx(RIGHT_SLOT_X2[column]);
            int top = sy(RIGHT_SLOT_Y1[row]);
            int bottom = sy(RIGHT_SLOT_Y2[row]);
            float centerX = sxf((RIGHT_SLOT_X1[column] + RIGHT_SLOT_X2[column]) / 2.0F);
            float centerY = syf((RIGHT_SLOT_Y1[row] + RIGHT_SLOT_Y2[row]) / 2.0F);
            boolean hover = insideBounds(mouseX, mouseY, left, top, right, bottom);
            boolean selected = index == this.selectedIndex;
            boolean complete = index < entries.size() && entries.get(index).complete;
            int frameLeft = sx(RIGHT_FRAME_X1[column]);
            int frameRight = sx(RIGHT_FRAME_X2[column]);
            int frameTop = sy(RIGHT_FRAME_Y1[row]);
            int frameBottom = sy(RIGHT_FRAME_Y2[row]);
            if (selected) {
                drawSlotOutline(graphics, frameLeft, frameTop, frameRight, frameBottom, 0xFF8A5C73);
            } else if (hover) {
                drawSlotOutline(graphics, frameLeft, frameTop, frameRight, frameBottom, 0x889B7686);
            }
            if (index < entries.size()) {
                Entry entry = entries.get(index);
                drawCenteredSlotItem(graphics, entry.icon, centerX, centerY);
                if (complete) {
                    drawCollectedCheck(graphics, Math.round(centerX), Math.round(centerY), left, top, right, bottom);
                }
                if (hover) {
                    graphics.setTooltipForNextFrame(this.font, entry.name, mouseX, mouseY);
                }
            }
        }
    }

    private void drawDetails(GuiGraphicsExtractor graphics) {
        int panelLeft = sx(915);
        int panelRight = sx(1345);
        int panelTop = sy(460);
        int panelBottom = sy(745);
        int center = Math.round((panelLeft + panelRight) / 2.0F);
        // Shows a prompt when nothing is selected; otherwise the icon, up to two wrapped name
        // lines and a status, all clipped to the panel.
        Entry selected = selectedEntry();
        if (selected == null) {
            graphics.enableScissor(panelLeft, panelTop, panelRight, panelBottom);
            centeredUi(graphics, ui("Select item"), center, sy(535), 0xFF49313D);
            centeredUi(graphics, ui("View details"), center, sy(595), 0xFF765566);
            graphics.disableScissor();
            return;
        }
        int iconY = sy(475);
        drawCenteredDetailItem(graphics, selected.icon, center, iconY + 8);
        if (selected.complete) {
            // The check is drawn in a 16 x 16 box centered on the detail icon, the same size as
            // the unscaled item.
            drawCollectedCheck(graphics, center, iconY + 8, center - 8, iconY, center + 8, iconY + 16);
        }
        graphics.enableScissor(panelLeft, panelTop, panelRight, panelBottom);
        // Name wraps to the panel width less 6 pixels, never under 20; lines beyond the second are
        // dropped.
        int textWidth = Math.max(20, panelRight - panelLeft - 6);
        var nameLines = this.font.split(ui(selected.name.getString()), textWidth);
        for (int i = 0; i < nameLines.size() && i < 2; i++) {
            centeredUi(graphics, nameLines.get(i), center, sy(570) + i * 9, 0xFF3D2832);
        }
        if (selected.complete) {
            centeredUi(graphics, ui("COLLECTED"), center, sy(680), 0xFF355C41);
        } else {
            // In ALL mode an incomplete row is a partly done category, so it reads as in progress
            // rather than not found.
            centeredUi(graphics, ui(category == Category.ALL ? "IN PROGRESS" : "NOT FOUND"), center, sy(680), 0xFF5B3948);
        }
        graphics.disableScissor();
    }

    private void drawFooter(GuiGraphicsExtractor graphics) {
        // Sums units rather than counting rows: normal entries are 0 or 1 of 1, while ALL rows
        // carry whole-category totals.
        int completed = entries.stream().mapToInt(Entry::completedUnits).sum();
        int total = entries.stream().mapToInt(Entry::totalUnits).sum();
        // Ceiling division with at least one page; 0 entries give 1 page, 29 entries give 2.
        int pages = Math.max(1, (entries.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // Clamps page on every frame, which keeps it in range after a periodic rebuild shortens
        // the list.
        this.page = Math.max(0, Math.min(this.page, pages - 1));
        int leftCenter = sx(545);
        int rightCenter = sx((940 + 1320) / 2);
        centeredUi(graphics, ui(completed + " / " + total), rightCenter, sy(365), 0xFF3D2832);
        int barLeft = sx(940);
        int barRight = sx(1320);
        graphics.fill(barLeft, sy(425), barRight, sy(439), 0xFFB6939B);
        // Bar fill is proportional to progress; with a 68-pixel bar and 10 of 40 done, it fills
        // round(68 * 0.25) = 17 pixels, and an empty total fills nothing.
        int filled = total == 0 ? 0 : Math.round((barRight - barLeft) * (float) completed / total);
        graphics.fill(barLeft, sy(425), barLeft + filled, sy(439), 0xFF765A72);
        // Arrows are dimmed when there is no earlier or later page.
        graphics.text(this.font, ui("<"), sx(300), sy(720), page > 0 ? 0xFF684856 : 0xFFB99AA4, false);
        centeredUi(graphics, ui((page + 1) + " / " + pages), leftCenter, sy(720), 0xFF614351);
        graphics.text(this.font, ui(">"), sx(760), sy(720), page + 1 < pages ? 0xFF684856 : 0xFFB99AA4, false);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int mouseX = (int) event.x();
        int mouseY = (int) event.y();
        for (int i = 0; i < LEFT_CATEGORIES.length; i++) {
            if (insideBounds(mouseX, mouseY, sx(132), sy(LEFT_TAB_Y1[i]), sx(247), sy(LEFT_TAB_Y2[i]))) {
                this.category = LEFT_CATEGORIES[i];
                page = 0;
                // Switching category clears the selection and returns to the first page before the
                // list is rebuilt, so an old index never points into the new list.
                selectedIndex = -1;
                rebuildEntries();
                return true;
            }
        }
        for (int i = 0; i < RIGHT_CATEGORIES.length; i++) {
            int tabLeft = sx(1430);
            int tabWidth = Math.max(20, sx(1555) - tabLeft);
            int top = sy(RIGHT_TAB_CENTER_Y[i]) - 9;
            if (insideBounds(mouseX, mouseY, tabLeft, top, tabLeft + tabWidth, top + 18)) {
                this.category = RIGHT_CATEGORIES[i];
                page = 0;
                selectedIndex = -1;
                rebuildEntries();
                return true;
            }
        }
        // Clicking this rectangle on the right side of the book closes the screen; the right tabs
        // are tested first, so they take priority where the two overlap.
        if (inside(mouseX, mouseY, sx(1400), sy(350), sx(1550) - sx(1400), sy(515) - sy(350))) {
            onClose();
            return true;
        }
        for (int slot = 0; slot < LEFT_PAGE_SLOTS; slot++) {
            int index = page * PAGE_SIZE + slot;
            int column = slot % LEFT_SLOT_X1.length;
            int row = slot / LEFT_SLOT_X1.length;
            // Only slots that hold an entry can be selected; clicks on empty slots fall through to
            // the later checks.
            if (index < entries.size() && insideBounds(mouseX, mouseY, sx(LEFT_SLOT_X1[column]), sy(LEFT_SLOT_Y1[row]), sx(LEFT_SLOT_X2[column]), sy(LEFT_SLOT_Y2[row]))) {
                selectedIndex = index;
                return true;
            }
        }
        for (int slot = 0; slot < RIGHT_PAGE_SLOTS; slot++) {
            int index = page * PAGE_SIZE + LEFT_PAGE_SLOTS + slot;
            int column = slot % RIGHT_SLOT_X1.length;
            int row = slot / RIGHT_SLOT_X1.length;
            if (index < entries.size() && insideBounds(mouseX, mouseY, sx(RIGHT_SLOT_X1[column]), sy(RIGHT_SLOT_Y1[row]), sx(RIGHT_SLOT_X2[column]), sy(RIGHT_SLOT_Y2[row]))) {
                selectedIndex = index;
                return true;
            }
        }
        // Pager strip across the bottom of the left page: clicks left of texture x 545 go back a
        // page, the rest go forward.
        if (mouseY >= sy(670) && mouseY < sy(790)) {
            if (mouseX >= sx(260) && mouseX < sx(810)) {
                if (mouseX < sx(545)) {
                    previousPage();
                } else {
                    nextPage();
                }
                return true;
            }
        }
        // Clicks outside every region go to the default Screen handling.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (event.key() == InputConstants.KEY_LEFT) {
            previousPage();
            return true;
        }
        if (event.key() == InputConstants.KEY_RIGHT) {
            nextPage();
            return true;
        }
        // Number keys pick a category by declaration order of Category, so 1 is BLOCKS, 6 is ALL
        // and 9 is ORES; this needs exactly as many digit keys as enum values, and relies on GLFW
        // digit key codes being consecutive.
        if (event.key() >= InputConstants.KEY_1 && event.key() <= InputConstants.KEY_9) {
            this.category = Category.values()[event.key() - InputConstants.KEY_1];
            page = 0;
            selectedIndex = -1;
            rebuildEntries();
            return true;
        }
        return super.keyPressed(event);
    }

    private void previousPage() {
        // Stops at page 0; the selection is cleared because it is an absolute index that could sit
        // on another page.
        page = Math.max(0, page - 1);
        selectedIndex = -1;
    }

    private void nextPage() {
        // Uses the same page count formula as drawFooter, so the last page is never passed.
        int pages = Math.max(1, (entries.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page = Math.min(pages - 1, page + 1);
        selectedIndex = -1;
    }

    private Entry selectedEntry() {
        // Bounds check guards against a selection left over from a list that has since shrunk.
        return selectedIndex >= 0 && selectedIndex < entries.size() ? entries.get(selectedIndex) : null;
    }

    private static Component ui(String text) {
        return Component.literal(text);
    }

    private static void drawCenteredSlotItem(GuiGraphicsExtractor graphics, ItemStack stack, float centerX, float centerY) {
        // Grid and tab icons are drawn at three quarters of the normal 16-pixel item size.
        drawCenteredItem(graphics, stack, centerX, centerY, 0.75F);
    }

    private static void drawCenteredDetailItem(GuiGraphicsExtractor graphics, ItemStack stack, float centerX, float centerY) {
        drawCenteredItem(graphics, stack, centerX, centerY, 1.0F);
    }

    private static void drawCenteredItem(GuiGraphicsExtractor graphics, ItemStack stack, float centerX, float centerY, float scale) {
        VisualOffset offset = itemVisualOffset(stack);
        graphics.pose().pushMatrix();
        // The visual offset is in unscaled item pixels, so it is scaled along with the item to
        // keep the correction proportional.
        graphics.pose().translate(centerX + offset.x * scale, centerY + offset.y * scale);
        graphics.pose().scale(scale);
        // Drawing at -8, -8 puts the center of the 16 x 16 item on the translated origin.
        graphics.item(stack, -8, -8);
        graphics.pose().popMatrix();
    }

    private static void drawCenteredTabItem(GuiGraphicsExtractor graphics, ItemStack stack, int centerX, int centerY) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(centerX, centerY);
        // Tab items skip the visual offset and use a fixed smaller scale.
        graphics.pose().scale(0.68F);
        graphics.item(stack, -8, -8);
        graphics.pose().popMatrix();
    }

    /**
     * Keyed by Item identity, so every stack of the same item shares one offset, for example all
     * potions share the entry for Items.POTION.
     */
    private static final Map<Item, VisualOffset> ITEM_VISUAL_OFFSETS = new IdentityHashMap<>();

    // Caches, per item, the shift that centers the model's GUI bounding box; limited to a few pixels.
    private static VisualOffset itemVisualOffset(ItemStack stack) {
        // Whatever the function returns is cached for good, including the zero offset used when
        // there is no level or player yet or the model lookup throws.
        return ITEM_VISUAL_OFFSETS.computeIfAbsent(stack.getItem(), ignored -> {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level == null || minecraft.player == null) {
                return VisualOffset.ZERO;
            }
            try {
                ItemStackRenderState state = new ItemStackRenderState();
                minecraft.getItemModelResolver().updateForTopItem(state, stack, ItemDisplayContext.GUI,
                        minecraft.level, minecraft.player, 0);
                AABB bounds = state.getModelBoundingBox();
                // Model box center times 16 gives a pixel shift; x is negated to move the item
                // against its off-center bulk, and y keeps its sign because screen y grows
                // downward; for example minX -0.25 and maxX 0.5 give -(0.25) * 8 = -2.
                float x = clampOffset((float) (-(bounds.minX + bounds.maxX) * 8.0));
                float y = clampOffset((float) ((bounds.minY + bounds.maxY) * 8.0));
                return new VisualOffset(x, y);
            } catch (RuntimeException ignoredException) {
                return VisualOffset.ZERO;
            }
        });
    }

    private static float clampOffset(float value) {
        // Keeps any correction within 3 pixels either way, so a model with wide bounds cannot push
        // its icon out of the slot; a raw value of 6 becomes 3.
        return Math.max(-3.0F, Math.min(3.0F, value));
    }

    /**
     * Draws a one-pixel frame as four fills, with the side strips shortened so the corners are not
     * painted twice.
     */
    private static void drawSlotOutline(GuiGraphicsExtractor graphics, int left, int top, int right, int bottom, int color) {
        graphics.fill(left, top, right, top + 1, color);
        graphics.fill(left, bottom - 1, right, bottom, color);
        graphics.fill(left, top + 1, left + 1, bottom - 1, color);
        graphics.fill(right - 1, top + 1, right, bottom - 1, color);
    }

    private static void drawCollectedCheck(GuiGraphicsExtractor graphics, int centerX, int centerY, int left, int top, int right, int bottom) {
        // Check size is the smaller box side minus 2, held between 7 and 10 pixels; a 15-pixel
        // slot gives 13, capped to 10.
        int available = Math.min(right - left, bottom - top);
        int size = Math.max(7, Math.min(10, available - 2));
        // The scissor clips the check to the slot box, so a minimum-size check cannot spill over
        // neighboring slots.
        graphics.enableScissor(left, top, right, bottom);
        graphics.blit(RenderPipelines.GUI_TEXTURED, CHECK_TEXTURE, centerX - size / 2, centerY - size / 2,
                0.0F, 0.0F, size, size, 16, 16, 16, 16);
        graphics.disableScissor();
    }

    private void drawGoldenStar(GuiGraphicsExtractor graphics, int centerX, int centerY) {
        String star = "\u2605";
        // Drawn with a shadow and nudged 4 pixels up so the glyph sits roughly centered on the
        // tab.
        graphics.text(this.font, star, centerX - this.font.width(star) / 2, centerY - 4, 0xFFFFD34E, true);
    }

    private void centeredUi(GuiGraphicsExtractor graphics, Component text, int centerX, int y, int color) {
        // Centers by subtracting half the measured text width; integer division can place
        // odd-width text one pixel left.
        graphics.text(this.font, text, centerX - this.font.width(text) / 2, y, color, false);
    }

    private void centeredUi(GuiGraphicsExtractor graphics, FormattedCharSequence text, int centerX, int y, int color) {
        graphics.text(this.font, text, centerX - this.font.width(text) / 2, y, color, false);
    }

    // Maps a coordinate on the book texture to the scaled on-screen position.
    private int sx(int textureX) {
        // For example with a 300-pixel book, texture x 836 maps to bookLeft + round(836 * 300 /
        // 1672) = bookLeft + 150.
        return this.bookLeft + Math.round(textureX * (float) this.bookWidth / TEXTURE_WIDTH);
    }

    private int sy(int textureY) {
        return this.bookTop + Math.round(textureY * (float) this.bookHeight / TEXTURE_HEIGHT);
    }

    private float sxf(float textureX) {
        // Float variant without rounding, used for item centers so icons can sit between whole
        // pixels.
        return this.bookLeft + textureX * this.bookWidth / TEXTURE_WIDTH;
    }

    private float syf(float textureY) {
        return this.bookTop + textureY * this.bookHeight / TEXTURE_HEIGHT;
    }

    private static boolean inside(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Rectangle given as origin plus size, with exclusive right and bottom edges.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private static boolean insideBounds(int mouseX, int mouseY, int left, int top, int right, int bottom) {
        // Same test as inside but with corner coordinates; right and bottom are exclusive, so
        // touching rectangles never both match.
        return mouseX >= left && mouseX < right && mouseY >= top && mouseY < bottom;
    }

    private void rebuildEntries() {
        // The copy makes the list immutable; the selection keeps its index rather than following
        // an entry, so it is only cleared when the index falls outside the new list.
        entries = List.copyOf(buildEntries(category));
        if (selectedIndex >= entries.size()) {
            selectedIndex = -1;
        }
    }

    private List<Entry> buildEntries(Category targetCategory) {
        Minecraft client = Minecraft.getInstance();
        // Without a player there are no statistics to read, so every category is empty until one
        // exists.
        if (client.player == null) {
            return List.of();
        }
        List<Entry> result = new ArrayList<>();
        switch (targetCategory) {
            case BLOCKS -> {
                // Groups blocks that drop or place as the same item into one entry, and the
                // LinkedHashMap keeps registry order until the final sort.
                Map<Item, List<Block>> blocksByItem = new LinkedHashMap<>();
                BuiltInRegistries.BLOCK.entrySet().forEach(entry -> {
                    Block block = entry.getValue();
                    // Blocks with no item form are skipped because the entry needs an item icon
                    // and name.
                    if (block == Blocks.AIR || block.asItem() == Items.AIR) {
                        return;
                    }
                    String path = entry.getKey().identifier().getPath();
                    if (ChecklistTracker.survivalBlocksOnly() && (NON_SURVIVAL_BLOCKS.contains(path)
                            || path.startsWith("infested_") || path.startsWith("suspicious_")
                            || path.startsWith("test_"))) {
                        return;
                    }
                    blocksByItem.computeIfAbsent(block.asItem(), ignored -> new ArrayList<>()).add(block);
                });
                blocksByItem.forEach((item, blocks) -> {
                    boolean complete = blocks.stream().anyMatch(block -> {
                        Identifier blockId = BuiltInRegistries.BLOCK.getKey(block);
                        // Since && binds tighter than ||, a block counts if the tracker has
                        // recorded it or the mined statistic is above zero; one match in the group
                        // completes the whole item.
                        return blockId != null && ChecklistTracker.hasBrokenBlock(blockId)
                                || client.player.getStats().getValue(Stats.BLOCK_MINED, block) > 0;
                    });
                    ItemStack icon = item.getDefaultInstance();
                    result.add(new Entry(icon.getHoverName(), icon, complete));
                });
            }
            case MOBS -> BuiltInRegistries.ENTITY_TYPE.entrySet().forEach(entry -> {
                EntityType<?> type = entry.getValue();
                // Skips bosses and the MISC entity types that have no spawn egg; a type in another
                // category without an egg still gets a barrier icon below.
                if (BOSSES.contains(type) || (type.getCategory() == MobCategory.MISC && SpawnEggItem.byId(type).isEmpty())) {
                    return;
                }
                ItemStack icon = SpawnEggItem.byId(type).map(holder -> holder.value().getDefaultInstance())
                        .orElseGet(() -> Items.BARRIER.getDefaultInstance());
                // A mob counts as done once the player's kill statistic for it is above zero.
                result.add(new Entry(type.getDescription(), icon,
                        client.player.getStats().getValue(Stats.ENTITY_KILLED, type) > 0));
            });
            case POTIONS -> BuiltInRegistries.POTION.entrySet().forEach(entry -> {
                Identifier id = entry.getKey().identifier();
                // Builds a potion item carrying this potion, so the name and icon reflect its
                // effect.
                ItemStack icon = PotionContents.createItemStack(Items.POTION,
                        BuiltInRegistries.POTION.wrapAsHolder(entry.getValue()));
                result.add(new Entry(icon.getHoverName(), icon, ChecklistTracker.hasPotion(id)));
            });
            case BOSSES -> BOSSES.forEach(type -> {
                // Bosses get fixed icon items because the ones checked here are not given spawn
                // eggs.
                Item iconItem = type == EntityTypes.ENDER_DRAGON ? Items.DRAGON_HEAD
                        : type == EntityTypes.WITHER ? Items.NETHER_STAR
                        : type == EntityTypes.ELDER_GUARDIAN ? Items.PRISMARINE_SHARD : Items.SCULK_CATALYST;
                result.add(new Entry(type.getDescription(), iconItem.getDefaultInstance(),
                        client.player.getStats().getValue(Stats.ENTITY_KILLED, type) > 0));
            });
            case FOODS -> BuiltInRegistries.ITEM.entrySet().forEach(entry -> {
                ItemStack stack = entry.getValue().getDefaultInstance();
                // Only items with a food component are listed.
                if (stack.get(DataComponents.FOOD) == null) {
                    return;
                }
                Identifier id = entry.getKey().identifier();
                // Eating increases the item-used statistic, so either it or the tracker's record
                // marks the food as eaten.
                boolean complete = client.player.getStats().getValue(Stats.ITEM_USED, entry.getValue()) > 0
                        || ChecklistTracker.hasEatenFood(id);
                result.add(new Entry(stack.getHoverName(), stack, complete));
            });
            case ALL -> {
                for (Category progressCategory : PROGRESS_CATEGORIES) {
                    List<Entry> categoryEntries = buildEntries(progressCategory);
                    // Each ALL row carries the category's unit totals, and it only counts as
                    // complete when the category is non-empty and fully done.
                    int completed = categoryEntries.stream().mapToInt(Entry::completedUnits).sum();
                    int total = categoryEntries.stream().mapToInt(Entry::totalUnits).sum();
                    result.add(new Entry(
                            Component.literal(progressCategory.label + ": " + completed + " / " + total),
                            progressCategory.icon.getDefaultInstance(),
                            total > 0 && completed >= total,
                            completed,
                            total));
                }
            }
            case ENCHANTMENTS -> {
                // Enchantments come from the level's dynamic registries, so the list is empty
                // until a level is loaded.
                if (client.level != null) {
                    Registry<Enchantment> enchantments = client.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                    enchantments.entrySet().forEach(entry -> {
                        Identifier id = entry.getKey().identifier();
                        result.add(new Entry(entry.getValue().description(), Items.ENCHANTED_BOOK.getDefaultInstance(),
                                ChecklistTracker.hasEnchantment(id)));
                    });
                }
            }
            case FISHING -> List.of(Items.COD, Items.SALMON, Items.TROPICAL_FISH, Items.PUFFERFISH).forEach(item -> {
                Identifier id = BuiltInRegistries.ITEM.getKey(item);
                ItemStack icon = item.getDefaultInstance();
                result.add(new Entry(icon.getHoverName(), icon, id != null && ChecklistTracker.hasCaughtFish(id)));
            });
            case ORES -> ORE_BLOCKS.forEach(block -> {
                Identifier id = BuiltInRegistries.BLOCK.getKey(block);
                // Same rule as BLOCKS: tracker record or mined statistic, joined by operator
                // precedence.
                boolean complete = id != null && ChecklistTracker.hasBrokenBlock(id)
                        || client.player.getStats().getValue(Stats.BLOCK_MINED, block) > 0;
                result.add(new Entry(block.getName(), block.asItem().getDefaultInstance(), complete));
            });
        }
        // A case-insensitive sort by display name runs for every category, so list order and every
        // index into it depend only on names.
        result.sort(Comparator.comparing(value -> value.name.getString().toLowerCase(Locale.ROOT)));
        return result;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the screen, which lets the periodic
        // refresh pick up progress made while it is open.
        return false;
    }

    @Override
    public void tick() {
        // Rebuilds every 20 ticks so progress changes show up without reopening the screen.
        if (++refreshTicks >= 20) {
            refreshTicks = 0;
            rebuildEntries();
        }
    }

    /**
     * Declaration order is meaningful: the number keys index Category.values() directly, so
     * reordering constants changes the key bindings.
     */
    private enum Category {
        BLOCKS("Blocks", Items.GRASS_BLOCK),
        MOBS("Mobs", Items.ZOMBIE_HEAD),
        POTIONS("Potions", Items.POTION),
        BOSSES("Bosses", Items.NETHER_STAR),
        FOODS("Foods", Items.COOKED_BEEF),
        ALL("All Progress", Items.NETHER_STAR),
        ENCHANTMENTS("Enchantments", Items.ENCHANTED_BOOK),
        FISHING("Fishing", Items.FISHING_ROD),
        ORES("Ores", Items.DIAMOND_ORE);

        final String label;
        final Item icon;

        Category(String label, Item icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * completedUnits and totalUnits let ALL rows carry category totals while ordinary rows count
     * as one unit.
     */
    private record Entry(Component name, ItemStack icon, boolean complete, int completedUnits, int totalUnits) {
        Entry(Component name, ItemStack icon, boolean complete) {
            // A single item counts as one unit, done or not.
            this(name, icon, complete, complete ? 1 : 0, 1);
        }
    }

    private record VisualOffset(float x, float y) {
        /**
         * Shared zero shift, used when no model bounds are available.
         */
        private static final VisualOffset ZERO = new VisualOffset(0.0F, 0.0F);
    }
}
