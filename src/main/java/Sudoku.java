import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class Sudoku
 {
    private int table[][];

    public Sudoku() { table = new int[9][9]; }
    /********************************************************************
     * pre:    br reads the console, as the menu's commands do.
     * post:   Takes in from the console up to 9 lines of input, each
     *         line having 9 numbers separated by a space or tab. If
     *         only one line is entered with no numbers, then the
     *         table is not changed/set.
     * resets: If valid input is given, the table resets every value
     *         given in the console input.
     *******************************************************************/
    public void loadTable(BufferedReader br)
      throws IOException
     {
        int x = 0, y = 0;
        try
         {
            String line = "";

            System.out.println("Please enter the numbers, one line" +
                               " at a time.\nLeave a blank line to " +
                               "finish input...");

            while (x < 9)
             {
                line = br.readLine();
                // A blank line, a line of one non-digit character, or the end of input ends input
                // early and leaves the remaining cells as they were.
                if (line == null || line.matches("()|(\\D)")) return;

                StringTokenizer tokenized = new StringTokenizer(line, " \t");

                // Cells fill row by row across lines, so x and y carry over and a line may hold
                // more or fewer than nine numbers.
                for (; tokenized.hasMoreTokens() && x < 9;)
                 {
                    String number    = tokenized.nextToken();
                    int    input     = Integer.parseInt(number);

                    // Anything outside 1 to 9 is stored as 0, the empty cell, so 12 or -3 becomes
                    // blank.
                    input            = (input < 10 && input > 0) ? input: 0;
                    table[x][y]      = input;

                    if (y < 9) y++;
                    // After the ninth cell of a row, y wraps to 0 on the next row, so cell (0,8)
                    // is followed by (1,0).
                    if (y >= 9) { x++; y = 0; }
                 }
             }
         }

        catch (IOException e) {}
        catch (NumberFormatException e)
         {
            System.out.println("Input stopped at a non-number. " + e.getMessage() + ".");
         }
     }

    /******************************************************************
     * pre:    None.
     * post:   Prints what the table contains onto the screen, with
     *         empty cells shown as underscores.
     ******************************************************************/
    public void showTable()
     {
        for (int x = 0; x < table.length; x++)
         {
            for (int y = 0; y < table[x].length; y++)
             {
                if (table[x][y] == 0)
                   System.out.print("_ ");
                else
                   System.out.print(table[x][y] + " ");
             }
            System.out.println();
         }
     }

    /****************************************************************
     * pre:    None
     * post:   Checks for validity of the table using the 3 simple
     *         rules of Sudoku as the norm. If any of them are
     *         violated, the Table is not solveable or not valid.
     * vrbls:  The result of the check is returned at the end to use
     *         for arguments.
     ***************************************************************/
    public boolean checkTable()
     {
        String reason      = "";
        boolean valid      = true;

        // Each filled cell is checked against every other cell in its row and column, so each
        // clash is found twice.
        for (int x = 0; x < table.length; x++)
         {
            for (int y = 0; y < table[x].length; y++)
               for (int a = 0; a < 9 && table[x][y] != 0; a++)
                {
                  if (table[x][y] == table[x][a] & a != y)
                   {
                      reason = "Row match for number " + table[x][y];
                      valid = false;
                   }

                 if (table[x][y] == table[a][y] & a != x)
                  {
                     reason = "Column match for number " + table[x][y];
                     valid = false;
                  }
                }
         }

        for (int x = 0; x < table.length; x += 3)
         {
            for (int y = 0; y < table[x].length; y += 3)
             {
                // Indexed by cell value 1 to 9, so it needs size 10; it starts empty for each 3x3
                // box.
                boolean [] nums = new boolean [10];

                for (int a = 0; a < 3; a++)
                 {
                    for (int b = 0; b < 3; b++)
                     {
                        if (table[x + a][y + b] == 0) continue;
                        if (nums[table[x + a][y + b]])
                         {
                            reason = "3x3 match for number " +
                                      table[x + a] [y + b];
                            valid = false;
                         } else nums[table[x + a][y + b]] = true;
                     }
                 }
             }
         }
        // Only the last clash found is reported, though valid reflects all of them.
        if (!reason.isEmpty())
         {
            System.out.println("Bad Table Error: " + reason + ".");
         }
        return valid;
     }

    /******************************************************************
     * pre:    None.
     * post:   If the table keeps the rules, fills every empty cell so
     *         that each row, column and 3x3 box holds 1 to 9 once,
     *         keeping the numbers given, and shows the table. A table
     *         that breaks the rules or has no solution says so and is
     *         left as it was.
     ******************************************************************/
    public void solveTable()
     {
        if (!checkTable()) return;

        if (solveFrom(0)) showTable();
        else System.out.println("This table has no solution.");
     }

    /******************************************************************
     * pre:    0 <= cell <= 81, counting the cells row by row.
     * post:   Tries 1 to 9 in each empty cell from cell on, going back
     *         when none fits. Returns true once all are filled; else
     *         those cells are empty again and false is returned.
     ******************************************************************/
    private boolean solveFrom(int cell)
     {
        if (cell == 81) return true;

        int x = cell / 9, y = cell % 9;
        if (table[x][y] != 0) return solveFrom(cell + 1);

        for (int number = 1; number < 10; number++)
         {
            if (!fits(x, y, number)) continue;
            table[x][y] = number;
            if (solveFrom(cell + 1)) return true;
         }
        table[x][y] = 0;
        return false;
     }

    /******************************************************************
     * pre:    0 <= x, y < 9.
     * post:   Returns true if number is not yet in row x, column y or
     *         the 3x3 box that holds cell (x, y).
     ******************************************************************/
    private boolean fits(int x, int y, int number)
     {
        for (int a = 0; a < 9; a++)
         {
            if (table[x][a] == number || table[a][y] == number ||
                table[x - x % 3 + a / 3][y - y % 3 + a % 3] == number)
               return false;
         }
        return true;
     }

 }
