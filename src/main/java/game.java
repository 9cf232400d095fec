/*
 * Runs a console menu over one Sudoku table, picking each command by the first letter of the line
 * read. The menu and loadTable share one reader, so rows typed during a load are consumed before
 * the next command.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class game
 {
    public static void main(String [] args)
      throws IOException
     {
        Sudoku game1 = new Sudoku();
        BufferedReader br = new BufferedReader(
                             new InputStreamReader(System.in));
        System.out.println("Sudoku Checker - Alex Sample");
        System.out.println("Please enter the first letter of" +
          " your choice:");

        while (true)
         {
            System.out.println("\nLoad Display Check Solve Quit?");
            String line = br.readLine();
            // End of input leaves the loop just as Quit does.
            if (line == null) break;

            if (line.matches("[l|L].*"))       game1.loadTable(br);
            else if (line.matches("[d|D].*"))  game1.showTable();
            else if (line.matches("[c|C].*"))
             {
               // checkTable prints its own reason for an invalid table, so only the valid case
               // prints here.
               if ( game1.checkTable())
                System.out.println("The puzzle is valid.");
             }
            else if (line.matches("[s|S].*"))  game1.solveTable();
            else if (line.matches("[q|Q].*"))
             {
               System.out.println("Goodbye.");
               break;
             }
            else System.out.println("invalid command.");
         }
     }
 }
