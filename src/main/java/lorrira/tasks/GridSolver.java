package lorrira.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Finds a path from the top-left cell (0,0) to the bottom-right cell (9,9) of a 10x10 grid in
 * which 1 marks an open cell.
 */
public class GridSolver
{
    /**
     * Grid side length, 10. It is read from the table only after initConstants has filled it.
     */
    static final int size;

    private static String[] messages;
    private static int[] constants;

    static
    {
        // initConstants must run first: initMessages sizes its array from constants[2], and
        // decrypt reads constants[6].
        initConstants();
        initMessages();
        size = constants[1];
    }

    private static String decrypt(String encrypted, String key)
    {
        try
        {
            // The MD5 of the key string gives a 16-byte Blowfish key.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");

            // constants[6] is 2, Cipher.DECRYPT_MODE.
            cipher.init(constants[6], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any failure yields null, so messages[0] can be null and then prints as "null".
        return null;
    }

    private static boolean isNonNegative(int value)
    {
        return value >= 0;
    }

    private static boolean intsEqual(int first, int second)
    {
        return first == second;
    }

    private static void initConstants()
    {
        constants = new int[7];
        constants[0] = 0x54 ^ 0x46 ^ (0x7B ^ 0x6C);
        constants[1] = 32 + 95 - 1 + 31 ^ 19 + 59 - 67 + 140;
        constants[2] = " ".length();
        constants[3] = 0x2F ^ 0x29;
        constants[4] = (0x47 ^ 0x15) & ~(0xCB ^ 0x99);
        constants[5] = 0x7E ^ 0x77;
        constants[6] = "  ".length();
    }

    // Depth-first search over open cells towards the bottom-right corner; marks the found path
    public static boolean search(int[][] grid, int row, int col, int[][] path, int[][] visited)
    {
        // The goal is reached when (9,9) is open. Visited is not checked there, so the goal always
        // ends the search.
        if (intsEqual(row, constants[5]) && intsEqual(col, constants[5]) && intsEqual(grid[row][col], constants[2]))
        {
            path[row][col] = constants[2];
            return constants[2] != 0;
        }
        if (isNonZero(canVisit(grid, row, col, visited) ? 1 : 0))
        {
            path[row][col] = constants[2];
            visited[row][col] = constants[2];
            // Neighbours are tried right, down, up, left. The first success wins, so the path
            // follows this order and is not always the shortest.
            if (isNonZero(search(grid, row, col + constants[2], path, visited) ? 1 : 0))
            {
                return constants[2] != 0;
            }
            if (isNonZero(search(grid, row + constants[2], col, path, visited) ? 1 : 0))
            {
                return constants[2] != 0;
            }

            if (isNonZero(search(grid, row - constants[2], col, path, visited) ? 1 : 0))
            {
                return constants[2] != 0;
            }

            if (isNonZero(search(grid, row, col - constants[2], path, visited) ? 1 : 0))
            {
                return constants[2] != 0;
            }
            // On backtrack the cell leaves the path but stays visited, so each cell is entered at
            // most once. Recursion depth is at most 100.
            path[row][col] = constants[4];
            return constants[4] != 0;
        }
        return constants[4] != 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isLess(int value, int bound)
    {
        return value < bound;
    }

    public static int[][] solve(int[][] grid)
    {
        // Both arrays are always 10x10, so the grid passed in must be at least 10x10.
        final int[][] path = new int[constants[1]][constants[1]];
        final int[][] visited = new int[constants[1]][constants[1]];

        if (isZero(search(grid, constants[4], constants[4], path, visited) ? 1 : 0))
        {
            // When no path exists, an all-zero 5x10 array comes back.
            System.out.print(messages[constants[4]]);
            return new int[constants[0]][constants[1]];
        }
        return shrink(path);
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static void initMessages()
    {
        messages = new String[constants[2]];
        messages[constants[4]] = decrypt("3YYMX9nVJBzocerrvSJT9iTn2Hn00mK4", "lYhFV");
    }

    // A cell can be entered when it lies inside the grid, is open and has not been visited yet
    public static boolean canVisit(int[][] grid, int row, int col, int[][] visited)
    {
        int result;
        // Bounds are checked before the cell is read, so out-of-range neighbours are rejected
        // without indexing.
        if (isNonNegative(row) && isLess(row, constants[1]) && isNonNegative(col) && isLess(col, constants[1]) && intsEqual(grid[row][col], constants[2]) && isZero(visited[row][col]))
        {
            result = constants[2];
            "".length();
            if (null != null)
            {
                return ((0x30 ^ 0x5B ^ (0x30 ^ 0xF)) & (65 + 107 - 133 + 179 ^ 108 + 138 - 134 + 30 ^ -" ".length()) & 1) != 0;
            }
        }
        else
        {
            result = constants[4];
        }
        return (result & 1) != 0;
    }

    // Copies rows 1 to 5 of the grid into a five-row grid
    public static int[][] shrink(int[][] source)
    {
        // Only rows 1 to 5 survive, at 10 columns each. Row 0 and rows 6 to 9 are dropped.
        final int[][] result = new int[constants[0]][constants[1]];

        for (int row = constants[2]; isLess(row, constants[3]); ++row)
        {
            System.arraycopy(source[row], constants[4], result[row - constants[2]], constants[4], constants[1]);
            "".length();
            if (-"  ".length() >= 0)
            {
                return null;
            }
        }
        return result;
    }
}
