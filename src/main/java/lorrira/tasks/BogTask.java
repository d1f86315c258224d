package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handling bog")
public class BogTask extends BaseTask {
    static {
        initInts();
        initStrings();
    }

    @Inject
    protected BogTask(LorriRaPlugin plugin) {
        super(plugin, new int[] { ints[2] });
    }

    public List<TileObject> findPath(int[][] grid, List<TileObject> tileObjects) {
        List<Integer> path = new ArrayList<>();

        int startX = ints[1];
        int idx = ints[1];
        while (isLessThan(idx, grid[ints[1]].length)) {
            if (!isEqual(grid[ints[1]][idx], ints[0])) {
                idx++;
                continue;
            }

            startX = idx;
            path.add(startX);
            break;
        }

        // Walk from the start cell through adjacent open cells not yet visited
        idx = startX;
        while (isLessThan(idx, ints[12])) {
            int rowIdx = idx / ints[8];
            int colIdx = idx % ints[8];

            if (isLessThan(rowIdx + ints[0], ints[4])
                    && isEqual(grid[rowIdx + ints[0]][colIdx], ints[0])
                    && isZero(path.contains((rowIdx + ints[0]) * ints[8] + colIdx) ? 1 : 0)) {
                idx = (rowIdx + ints[0]) * ints[8] + colIdx;
                path.add(idx);
            } else if (isNonNegative(rowIdx - ints[0])
                    && isEqual(grid[rowIdx - ints[0]][colIdx], ints[0])
                    && isZero(path.contains((rowIdx - ints[0]) * ints[8] + colIdx) ? 1 : 0)) {
                idx = (rowIdx - ints[0]) * ints[8] + colIdx;
                path.add(idx);
            } else if (isNonNegative(colIdx - ints[0])
                    && isEqual(grid[rowIdx][colIdx - ints[0]], ints[0])
                    && isZero(path.contains(rowIdx * ints[8] + colIdx - ints[0]) ? 1 : 0)) {
                idx = rowIdx * ints[8] + colIdx - ints[0];
                path.add(idx);
            } else if (isLessThan(colIdx + ints[0], ints[8])
                    && isEqual(grid[rowIdx][colIdx + ints[0]], ints[0])
                    && isZero(path.contains(rowIdx * ints[8] + colIdx + ints[0]) ? 1 : 0)) {
                idx = rowIdx * ints[8] + colIdx + ints[0];
                path.add(idx);
            }
        }

        List<TileObject> pathTiles = new ArrayList<>();
        int x = ints[1];
        while (isLessThan(x, path.size())) {
            pathTiles.add(tileObjects.get(path.get(x)));
            x++;
        }

        System.out.println(strings[ints[4]]);
        return pathTiles;
    }

    public int[][] buildGrid(List<TileObject> tiles) {
        int[][] grid = new int[ints[8]][ints[8]];

        int i = ints[1];
        while (isLessThan(i, tiles.size())) {
            TileObject t = tiles.get(i);

            if (isNotNull(t) && isEqual(t.getId(), ints[9]))
                grid[i / ints[8] + ints[0]][i % ints[8]] = ints[0];

            i++;
        }

        for (int j = ints[1]; isLessThan(j, grid[ints[1]].length); j++)
            grid[ints[1]][j] = grid[ints[10]][j] = ints[0];

        for (int j = ints[1]; isLessThan(j, ints[5]); j++)
            grid[ints[2] + j][ints[11]] = ints[0];

        return grid;
    }

    public TileObject findTileNextToPlayer(List<TileObject> tiles) {
        for (int i = ints[1]; isLessThan(i, tiles.size()); i++) {
            TileObject t = tiles.get(i);
            if (isNotNull(t) && isNonZero(t.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ? 1 : 0)
                    && isLessThan(i + ints[0], tiles.size()))
                return tiles.get(i + ints[0]);
        }

        return tiles.get(ints[1]);
    }

    @Override
    public boolean evade() {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            String s = Dialog.getText();
            if (isPositive(s.length())
                    && (!isZero(s.contains(strings[ints[1]]) ? 1 : 0)
                    || !isZero(s.contains(strings[ints[0]]) ? 1 : 0)
                    || isNonZero(s.contains(strings[ints[3]]) ? 1 : 0)))
                return ints[1] != 0;
        }

        Player local = Players.getLocal();
        if (isNull(local))
            return ints[1] != 0;

        TileObject obstacle = findNearest();
        if (isNull(obstacle))
            return ints[1] != 0;

        if (isLessOrEqual(local.distanceTo(obstacle), ints[4])) {
            path.clear();
            obstacle.interact(strings[ints[5]]);
            return ints[0] != 0;
        }

        if (isZero(path.isEmpty() ? 1 : 0)) {
            TileObject t = findTileNextToPlayer(path);
            if (isNotNull(t)) {
                t.interact(strings[ints[6]]);
                return ints[0] != 0;
            }
        }

        if (isNonZero(path.isEmpty() ? 1 : 0)) {
            List<TileObject> tileObjects = TileObjects.getAll(to -> isNonZero(to.getName().equals(strings[ints[10]]) ? 1 : 0)
                    && isNonZero(to.hasAction(strings[ints[2]]) ? 1 : 0));
            tileObjects.sort(new DistanceComparator(this));

            if (isGreaterOrEqual(tileObjects.size(), ints[7])) {
                int[][] grid = buildGrid(tileObjects);
                int[][] solved = GridSolver.solve(grid);

                path = findPath(solved, tileObjects);
                if (isGreater(obstacle.getWorldY(), Players.getLocal().getWorldY()))
                    Collections.reverse(path);
            }
        }

        return ints[1] != 0;
    }

    private static boolean isLessOrEqual(int i, int n) {
        return i <= n;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isLessThan(int i, int n) {
        return i < n;
    }

    private static boolean isEqual(int i, int n) {
        return i == n;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(int i, int n) {
        return i >= n;
    }

    private static boolean isGreater(int i, int n) {
        return i > n;
    }

    private static String decryptBlowfish(String encoded, String password) {
        try {
            // Algorithm logic:
            // MD5 hash the key
            // Blowfish the data using the MD5 key
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[3], key);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static int[] ints;

    private static String decryptDes(String encoded, String password) {
        try {
            // Algorithm logic:
            // MD5 hash the key
            // Make the DES key from the first 8 bytes of the MD5 hash
            // DES the data using the DES key from the MD5 hash
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), ints[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], key);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String[] strings;

    private static void initInts() {
        ints = new int[14];
        ints[0] = " ".length();
        ints[1] = ((0x78 ^ 0x26 ^ (0x60 ^ 0x20)) & (0x6e ^ 0x52 ^ (0xa8 ^ 0x8a) ^ -" ".length()));
        ints[2] = 0xe8 ^ 0x90 ^ 46 + 111 - 78 + 48;
        ints[3] = "  ".length();
        ints[4] = 0xc0 ^ 0xc5;
        ints[5] = "   ".length();
        ints[6] = 0x14 ^ 0x10;
        ints[7] = 0x22 ^ 0x10;
        ints[8] = 0xba ^ 0xb0;
        ints[9] = -(68 + 66 - 133 + 129) & (~0x970 & 0x3fff);
        ints[10] = 0x51 ^ 0x37 ^ (0x64 ^ 4);
        ints[11] = 11 + 60 - 18 + 78 ^ 21 + 129 - 124 + 112;
        ints[12] = 0x94 ^ 0xa4 ^ (0x16 ^ 0xe);
        ints[13] = 0x13 ^ 0x1b;
    }

    private List<TileObject> path = new ArrayDeque<>();

    private static void initStrings() {
        strings = new String[ints[13]];
        strings[ints[1]] = decryptDes("",
                "");
        strings[ints[0]] = decryptBlowfish("R5nK6crh2PbjHs20BqlkogdLJhVXaAkHlk0mY+y0BYAMFzf5bbi97QrJwUsE9/PGb5ArNolWAtTWtStc1xpmoLQmeljha0R6RwiZXsCO9O9x2fSrmb1E8L1+z84h1JlBv/ksXuAfwm0C+15vbPvN1g==",
                "byDVc");
        strings[ints[3]] = decryptBlowfish("7bXSfLGa2qpGhVMPoTBy7xQkGP1SWLZ9L7F7855RGxyt5k0Z3nIOEnzmgJe32b+3",
                "UxQtN");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[6]] = decryptBlowfish("xvML2t0gkADGK2WDPpHJfg==", "LAiAO");
        strings[ints[4]] = decryptBlowfish("mmSOohvxMCzuUTNt9qCO1wJd8drB2V6v", "vizSm");
        strings[ints[10]] = decryptDes("", "");
        strings[ints[2]] = decryptBlowfish("dwnwm2UvjIVKXWMJIjjyNg==", "BvKfa");
    }
}
